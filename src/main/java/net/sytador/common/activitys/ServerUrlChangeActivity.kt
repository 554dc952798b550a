/*
 * Lets a user view and replace one of three test base URLs: web (type 0), API (type 1) or member
 * (type 2), chosen by the "key_url_type" intent extra. onCreate binds the layout, then
 * initFromIntent runs initUi, starts collecting the matching history flow from UrlHistoryViewModel
 * and asks the view model to refresh it. initUi must run before observeHistory because it creates
 * urlHistoryAdapter, which the collectors write to. Applying a URL, from the button or a history
 * row, builds the full address, stores it in DebugPreferences or clears the override, passes the
 * raw input to saveHistory, shows a toast and closes the screen.
 */
package net.sytador.common.activitys

import adapter3.UrlAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ListPanelBinding
import input.KeyboardUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.data.preference.DebugPreferences
import net.sytador.common.viewmodels.UrlHistoryViewModel
import app.util2.ApiConfig
import app.context.addDebouncedTextListener

@AndroidEntryPoint
class ServerUrlChangeActivity : Hilt_ServerUrlChangeActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before initFromIntent; reading it earlier throws, because it is
     * lateinit.
     */
    private lateinit var binding: ListPanelBinding
    /**
     * Created in initUi; the history collectors in observeHistory call submitList on it, so it
     * must exist before they start.
     */
    private lateinit var urlHistoryAdapter: UrlAdapter
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily on first access, from the activity's default view model factory.
     */
    private val viewModel: UrlHistoryViewModel by viewModels()

    @SuppressLint("StringFormatInvalid")
    private fun initUi(type: Int) {
        val dividerItemDecoration = DividerItemDecoration(this@ServerUrlChangeActivity, DividerItemDecoration.VERTICAL)
        val initialUrl: String = when (type) {
            0 -> {
                if (!TextUtils.isEmpty(DebugPreferences.getInstance(applicationContext).currentTestWeb)) {
                    DebugPreferences.getInstance(applicationContext).currentTestWeb
                } else {
                    AppInitializer.resourceInfo.webSiteUrl
                }
            }
            1 -> {
                if (!TextUtils.isEmpty(DebugPreferences.getInstance(applicationContext).currentTestApi)) {
                    DebugPreferences.getInstance(applicationContext).currentTestApi
                } else {
                    ApiConfig.getApiUrl(applicationContext)
                }
            }
            2 -> {
                if (!TextUtils.isEmpty(DebugPreferences.getInstance(applicationContext).currentTestMemberUrl)) {
                    DebugPreferences.getInstance(applicationContext).currentTestMemberUrl
                } else {
                    AppInitializer.resourceInfo.memberDomain
                }
            }
            else -> ""
        }

        // Tapping a row applies that URL immediately and closes the screen; both callbacks carry
        // the same type as the screen.
        urlHistoryAdapter = UrlAdapter(
            action = { url -> applyUrl(type, url) },
            deleteAction = { url -> deleteHistory(type, url) },
            mode = type
        )

        // The field gets only the editable part of the URL, such as "staging-api" instead of the
        // full address.
        showCurrentUrl(initialUrl, type)
        bindClickListeners(type)

        binding.recyclerList.apply {
            adapter = urlHistoryAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(dividerItemDecoration)
        }

        // Runs once typing pauses for 500 ms. The suggestion group hides only when the text equals
        // one of the four listed keywords exactly, and the title and subtitle are reformatted with
        // the typed text.
        binding.searchInput.addDebouncedTextListener(500L) { inputKeyword ->
            if (inputKeyword == "mapi" || inputKeyword == "m" || inputKeyword == "staging-www" || inputKeyword == "staging-api") {
                binding.groupSection.visibility = View.GONE
            } else {
                binding.groupSection.visibility = View.VISIBLE
            }

            if (inputKeyword != "" && inputKeyword != "member") {
                binding.searchInput.hasFocus()
            }
            binding.titleText.text = resources.getString(if (type == 2) R.string.solution_server_test_member_change_new_title else R.string.solution_server_test_change_new_title, inputKeyword)
            binding.subtitleText.text = resources.getString(if (type == 2) R.string.solution_server_test_member_change_new_content else R.string.solution_server_test_change_new_content, inputKeyword)
        }

        // Focus alone decides visibility here, so clearFocus in onClick also hides the group.
        binding.searchInput.setOnFocusChangeListener { v, hasFocus ->
            binding.groupSection.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
    }


    private fun observeHistory(type: Int) {
        // The coroutine is tied to the activity's lifecycle. Each emission is copied and reversed,
        // so the last entry in the view model's collection is listed first; an unknown type
        // collects nothing.
        lifecycleScope.launch {
            when (type) {
                0 -> {
                    viewModel.historyState.collect { history ->
                        urlHistoryAdapter.submitList(history.toList().reversed())
                    }
                }

                1 -> {
                    viewModel.serverHistoryState.collect { history ->
                        urlHistoryAdapter.submitList(history.toList().reversed())
                    }
                }

                2 -> {
                    viewModel.localHistoryState.collect { history ->
                        urlHistoryAdapter.submitList(history.toList().reversed())
                    }
                }
            }
        }
    }

    private fun bindClickListeners(type: Int) {
        // The primary button applies whatever is typed; the other three views share onClick.
        binding.primaryButton.setOnClickListener { onApplyClicked(type) }
        binding.secondaryButton.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
    }

    private fun onApplyClicked(type: Int) {
        val currentServerUrl = binding.searchInput.text.toString()
        applyUrl(type, currentServerUrl)
    }

    /**
     * Empty input returns "", which applyUrl treats as "reset to default"; an unknown type also
     * returns "".
     */
    private fun buildServerUrl(currentServerUrl: String, type: Int): String {
        var serverUrl: String = ""
        if (!TextUtils.isEmpty(currentServerUrl)) {
            serverUrl = when (type) {
                0 ->
                    getString(R.string.solution_server_test_change_toast, currentServerUrl)

                1 ->
                    if (currentServerUrl.startsWith("mock:")) {
                        try{
                            DebugPreferences.getInstance(applicationContext).mockServerBase + getString(
                                R.string.solution_server_test_change_mock_toast,
                                currentServerUrl.split(":")[1]
                            )
                        }catch (e:Exception){
                            getString(R.string.solution_server_test_change_api_toast, currentServerUrl)
                        }
                    } else {
                        getString(R.string.solution_server_test_change_api_toast, currentServerUrl)
                    }

                2 ->
                    getString(R.string.solution_server_test_member_change_toast, currentServerUrl)
                else -> ""
            }
        }
        return serverUrl
    }


    /**
     * Places the cursor after the host so typing appends to it. The footer text depends on the
     * type, and types other than 1 and 2 use the web footer.
     */
    private fun showCurrentUrl(currentServerUrl: String, type: Int) {
        val host = extractHost(currentServerUrl)
        binding.searchInput.setText(host)
        binding.searchInput.setSelection(binding.searchInput.text.length)
        binding.footerText.text = resources.getText(
            when (type) {
                1 -> R.string.solution_server_test_change_mock_footer_content
                2 -> R.string.solution_server_test_member_change_footer_content
                else -> R.string.solution_server_test_change_footer_content
            }
        )
        binding.titleText.text = resources.getString(if (type == 2) R.string.solution_server_test_member_change_new_title else R.string.solution_server_test_change_new_title, host)
        binding.subtitleText.text = resources.getString(if (type == 2) R.string.solution_server_test_member_change_new_content else R.string.solution_server_test_change_new_content, host)

    }


    private fun applyUrl(type: Int, currentServerUrl: String) {
        // Strips leading and trailing spaces and control characters (every char at or below ' ')
        // before building the URL.
        var finalUrl = currentServerUrl.trim { it <= ' ' }
        var serverUrl = buildServerUrl(finalUrl, type)
        when (type) {
            0 -> {
                // An empty result clears the saved override, and the toast shows the default URL
                // the app falls back to.
                if (TextUtils.isEmpty(serverUrl)) {
                    DebugPreferences.getInstance(applicationContext).setCurrentTestWeb("")
                    serverUrl = AppInitializer.resourceInfo.webSiteUrl
                } else {
                    if (!serverUrl!!.startsWith("http://") && !serverUrl.startsWith("https://")) serverUrl = "http://$serverUrl"
                    DebugPreferences.getInstance(applicationContext).setCurrentTestWeb(serverUrl)
                }
            }

            1 -> {
                if (TextUtils.isEmpty(serverUrl)) {
                    DebugPreferences.getInstance(applicationContext).setCurrentTestApi("")
                    serverUrl = ApiConfig.getApiUrl(applicationContext)
                } else {
                    DebugPreferences.getInstance(applicationContext).setCurrentTestApi(serverUrl)
                }
            }

            2 -> {
                if (TextUtils.isEmpty(serverUrl)) {
                    DebugPreferences.getInstance(applicationContext).setCurrentTestMemberUrl("")
                    serverUrl = AppInitializer.resourceInfo.memberDomain
                } else {
                    DebugPreferences.getInstance(applicationContext).setCurrentTestMemberUrl(serverUrl)
                }
            }

            else -> {
                if (TextUtils.isEmpty(serverUrl)) {
                    DebugPreferences.getInstance(applicationContext).setCurrentTestWeb("")
                    serverUrl = AppInitializer.resourceInfo.webSiteUrl
                } else {
                    if (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://")) serverUrl = "http://$serverUrl"
                    DebugPreferences.getInstance(applicationContext).setCurrentTestWeb(serverUrl)
                }
            }
        }
        // History receives the untrimmed input as typed, not the built URL, so it can be shown in
        // the field again.
        saveHistory(type, currentServerUrl)
        Toast.makeText(applicationContext, serverUrl, Toast.LENGTH_LONG).show()
        // The preference is written before the activity closes.
        finish()
    }

    /**
     * Picks the view model call by type; any other type records nothing.
     */
    private fun saveHistory(type: Int, url: String) {
        when (type) {
            0 -> {
                viewModel.updateServerUrlHistory((url))
            }

            1 -> {
                viewModel.saveServerUrlHistory((url))
            }

            2 -> {
                viewModel.deleteServerUrlHistory((url))
            }
        }
    }

    /**
     * Picks the view model call by type; any other type does nothing.
     */
    private fun deleteHistory(type: Int, url: String) {
        when (type) {
            0 -> {
                viewModel.removeServerUrlHistory((url))
            }

            1 -> {
                viewModel.loadServerUrlHistory((url))
            }

            2 -> {
                viewModel.loadLocalUrlHistory((url))
            }
        }
    }

    // Returns the editable part of a server URL: "mock:<user>" for mock URLs, otherwise the host prefix.
    private fun extractHost(currentServerUrl: String): String {
        // Any exception, for example input with no "//" so that index 1 is missing, is swallowed
        // and leaves the result "".
        var serverUrl: String = ""
        try {
            serverUrl = if (currentServerUrl.startsWith(DebugPreferences.getInstance(applicationContext).mockServerBase)) {
                toMockUrl(currentServerUrl)
            } else {
                currentServerUrl.split("//")[1].split(".shop.example")[0]
            }
        } catch (e: Exception) {
        }
        return serverUrl
    }

    private fun toMockUrl(currentServerUrl: String): String {
        // The lazy group stops at the first "/" after "/users/": ".../users/42/orders" gives
        // "mock:42", and no match gives "mock:".
        val regex = Regex("/users/(.*?)/")
        val userNo = regex.find(currentServerUrl)?.groupValues?.get(1) ?: ""
        return "mock:$userNo"
    }

    private fun initFromIntent(){
        // A missing extra means type 0. Any value other than 0, 1 or 2 skips setup entirely,
        // leaving the adapter uninitialised and the screen unwired.
        when (val type = intent.getIntExtra("key_url_type", 0)) {
            0 -> {
                initUi(type)
                observeHistory(type)
                viewModel.refreshAllHistory()
            }

            1 -> {
                initUi(type)
                observeHistory(type)
                viewModel.refreshServerHistory()
            }

            2 -> {
                initUi(type)
                observeHistory(type)
                viewModel.refreshLocalHistory()
            }
        }
    }

    /**
     * The secondary button clears the field, while the title or subtitle copies its full displayed
     * sentence into it. All three then drop focus and hide the group and the keyboard.
     */
    override fun onClick(view: View?) {
        if (view == binding.secondaryButton || view == binding.titleText || view == binding.subtitleText) {
            binding.searchInput.setText(
                if (view == binding.secondaryButton) "" else (view as TextView).text.toString()
            )
            binding.searchInput.clearFocus()
            binding.groupSection.visibility = View.GONE
            KeyboardUtils.hideKeyboard(this, binding.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before initFromIntent, since every setup step reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.list_panel)
        initFromIntent()
    }

    companion object
}
