/*
 * Runs a developer settings screen that shows diagnostic text, switches server endpoints, toggles
 * debug flags kept in DebugPreferences, and reports or deletes log folders. Taps go to one of two
 * listeners depending on which list bindClickListeners put the view in: clickListener handles info
 * dialogs, URL changes and the mock server, and settingClickListener writes switch and field
 * values into preferences. onCreate must assign binding, logger and preferenceManager before
 * initViews, because the listeners and loaders read all three. onStart re-syncs the on-screen log
 * printer with the overlay permission, and onResume re-reads the server URL labels and the staging
 * and mock switches. Several branches call setResult(RESULT_OK) and finish so the calling screen
 * can react to the change.
 */
package net.sytador.common.activitys

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.*
import input.DelayedRunner
import input.KeyboardUtils
import javax.inject.Inject
import logging.logError
import app.util3.LogPrinter
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.DebugPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.views.LogReportDialog
import net.sytador.qlibrary.Log.LoggerKt
import net.sytador.qlibrary.contents.ContentsManager2
import net.sytador.qlibrary.utils.UriHelper
import app.session.AppSessionManager
import app.util2.ApiConfig
import app.util2.AppUtils
import app.util2.UrlBuilder
import app.util2.WebErrorReporter

@AndroidEntryPoint
class DeveloperModeActivity : Hilt_DeveloperModeActivity() {
    /**
     * Started or released by checkOverlayPermission and by the overlay permission launcher,
     * depending on the stored log flags and on whether the app may draw overlays.
     */
    @Inject
    lateinit var logPrinter: LogPrinter

    /**
     * Assigned in onCreate by DataBindingUtil; every handler reaches its views through it, so
     * nothing may run before setContentView.
     */
    private lateinit var binding: DeveloperModeBinding

    /**
     * Holds only the most recent popup made by showPopup; a new call replaces the reference, and
     * onDestroy dismisses whichever one is still held.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Set in onCreate from LoggerKt.getInstance(); the log dialog uses it to list log folders,
     * build zip files, send mail, report and delete.
     */
    private lateinit var logger: LoggerKt
    /**
     * Label of the row picked in the log dialog. It is reset to empty each time the dialog opens,
     * and the value "All" means every folder in logger.logDirList.
     */
    private var selectedLogDir = ""

    /**
     * Used here only by the contents version button, whose callback list is shown in a
     * LogReportDialog.
     */
    @Inject lateinit var contentsManager2: ContentsManager2

    /**
     * Matches the tapped view by identity against binding fields. Only views registered in the
     * first list of bindClickListeners reach this when, and a view with no branch does nothing.
     */
    private val clickListener = View.OnClickListener { v: View ->
        when (v) {
            binding.contentsVersionButton -> {
                contentsManager2.getContentsVersionInfo { list ->
                    LogReportDialog(this).apply {
                        setItems(list)
                        show()
                    }
                }
            }

            binding.userAgentInfoButton -> { // User agent & Login information
                LogReportDialog(this).apply {
                    val logText = buildUserAgentInfo()
                    setLogText(logText)
                    show()
                }
            }

            // The extra "key_url_type" tells ServerUrlChangeActivity which address to edit: 0 for
            // the web button, 1 for the API button, 2 for the member button.
            binding.webUrlChangeButton -> {
                openServerUrlChange(0)
            }

            binding.apiUrlChangeButton -> {
                openServerUrlChange(1)
            }

            binding.memberUrlChangeButton -> {
                openServerUrlChange(2)
            }

            binding.openWebButton -> { // Current test URL open button
                // The report dialog opens right after routing, even when openWebSite only showed
                // its empty-address toast.
                openWebSite()
                showLogActionDialog(ReportAction.REPORT_LOG_TO_SERVER)
            }

            // Stores the raw field text with no checks, so an empty field saves empty parameters.
            binding.applyUrlParamsButton -> { // Edit Parametor applied button
                DebugPreferences.getInstance(CommApplication.appContext)
                    .setCurrentWebUrlParameters(binding.urlParamsEdit.text.toString())
                // The confirmation toast sits inside the focus check, so it appears only when some
                // view currently has focus.
                val view = currentFocus
                view?.let {
                    KeyboardUtils.hideKeyboard(this, it)
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.developer_edit_url_params_ok_toast_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            binding.alarmListButton -> { // Current notice list check
                LogReportDialog(this).apply {
                    val alarmListText = getAlarmListText()
                    setLogText(alarmListText)
                    show()
                }
            }

            // A CompoundButton toggles before its click listener runs, so isChecked here is
            // already the new state.
            binding.mockServerSwitch -> { // StateServer Mock mode record
                currentFocus?.let { KeyboardUtils.hideKeyboard(this, it) }

                if (binding.mockServerSwitch.isChecked) {
                    // The typed name is saved before the empty check, so an empty field also
                    // stores an empty name.
                    DebugPreferences.getInstance(CommApplication.appContext)
                        .setCurrentMockServer(binding.mockServerEdit.text.toString())

                    if (TextUtils.isEmpty(binding.mockServerEdit.text)) {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.developer_state_server_mocker),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Turning the switch back off keeps the screen consistent with the refused
                        // request; setting isChecked in code does not fire this listener again.
                        binding.mockServerSwitch.isChecked = false
                    } else {
                        // Joins mockServerBase with the developer_fiddler_state_url string
                        // formatted with the typed name; for a name such as abc the stored test
                        // API is the base followed by that formatted text.
                        val currentTestApi =
                            DebugPreferences.getInstance(applicationContext).mockServerBase + getString(
                                R.string.developer_fiddler_state_url,
                                binding.mockServerEdit.text.toString()
                            )
                        DebugPreferences.getInstance(applicationContext)
                            .setCurrentTestApi(currentTestApi)
                        // Redraws the API label so it shows the new test API during the short time
                        // before finish.
                        refreshServerUrlTexts()

                        // Builds the search URL the same way from the developer_fiddler_search_url
                        // string and stores it through setSearchApiUrl.
                        setSearchApiUrl(
                            DebugPreferences.getInstance(applicationContext).mockServerBase + getString(
                                R.string.developer_fiddler_search_url,
                                binding.mockServerEdit.text.toString()
                            )
                        )

                        // Mock mode also turns on the development search list and debug contents,
                        // so those switches read as on the next time the screen loads.
                        DebugPreferences.getInstance(applicationContext)
                            .setApiSearchListDev(true)
                        DebugPreferences.getInstance(applicationContext)
                            .setDebugContents(true)

                        // RESULT_OK tells the caller that server settings changed before this
                        // screen closes.
                        setResult(RESULT_OK)
                        finish()
                    }
                } else {
                    // Turning mock mode off clears the saved mock server name and calls
                    // applyServerMode with false.
                    DebugPreferences.getInstance(CommApplication.appContext).setCurrentMockServer("")
                    DebugPreferences.getInstance(applicationContext).applyServerMode(false, applicationContext)

                    // The result and finish are posted through DelayedRunner with 100 instead of
                    // running at once.
                    DelayedRunner.runDelayed(100) {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }

            // The three domain buttons share one branch: identity checks pick the domain, and any
            // other view that reaches it gets the third, custom domain.
            binding.liveDomainButton, binding.stgLiveDomainButton, binding.customStgLiveDomainButton -> {
                val domain =
                    if (v === binding.liveDomainButton) {
                        "https://live.shop.example/"
                    } else if (v === binding.stgLiveDomainButton) {
                        "https://stg-live.shop.example/"
                    } else {
                        "https://01009-stg-live.shop.example/"
                    }
                setLiveDomain(domain)
            }
        }
    }

    /**
     * Registered on the views in the second list of bindClickListeners. Most branches copy the
     * switch state into DebugPreferences, and the log-related ones then re-run
     * checkOverlayPermission(true) so the on-screen printer follows the new flags.
     */
    private val settingClickListener = View.OnClickListener { v: View ->
        when (v) {
            binding.webViewDebugSwitch -> { // webview debugging button
                DebugPreferences.getInstance(applicationContext)
                    .setWebviewDebugingMode(binding.webViewDebugSwitch.isChecked)
            }

            binding.webViewPanelSwitch -> {
                DebugPreferences.getInstance(applicationContext)
                    .setShowwebviewpannelMode(binding.webViewPanelSwitch.isChecked)
            }

            // Changing staging mode closes the screen with RESULT_OK after the same delayed post
            // as the mock-off path.
            binding.stagingModeSwitch -> {
                DebugPreferences.getInstance(applicationContext)
                    .applyServerMode(binding.stagingModeSwitch.isChecked, applicationContext)

                DelayedRunner.runDelayed(100) {
                    setResult(RESULT_OK)
                    finish()
                }
            }

            // Picks the development or production search address from the new switch state, stores
            // both the flag and the address, then refreshes the staging and mock switches because
            // both are recomputed from preferences.
            binding.searchListDevSwitch -> {
                val url = if (binding.searchListDevSwitch.isChecked) {
                    "http://dev-searchlist.shop.example/"
                } else {
                    "https://searchlist.shop.example/"
                }
                DebugPreferences.getInstance(applicationContext)
                    .setApiSearchListDev(binding.searchListDevSwitch.isChecked)

                setSearchApiUrl(url)
                refreshSearchSwitch()
                refreshStateSwitch()
            }

            binding.checkDatabaseSwitch -> {
                DebugPreferences.getInstance(applicationContext)
                    .setCheckDatabase(binding.checkDatabaseSwitch.isChecked)
            }

            binding.consoleJsErrorSwitch -> {
                DebugPreferences.getInstance(applicationContext)
                    .setCheckConsoleJsError(binding.consoleJsErrorSwitch.isChecked)
            }

            // The flag is written before checkOverlayPermission runs, because that check
            // recomputes the printer flag from stored values; reversing the order would act on the
            // old state.
            binding.directPvSwitch -> {
                DebugPreferences.getInstance(applicationContext)
                    .setDirectPvMode(binding.directPvSwitch.isChecked)

                checkOverlayPermission(true)
            }

            // The keys passed to setFlag here must match the ones loadSwitchStates reads, or the
            // switch will show a different value when the screen reopens.
            binding.ga4PageSwitch -> {
                DebugPreferences.getInstance(applicationContext)
                    .setFlag("ga4Page", binding.ga4PageSwitch.isChecked)

                checkOverlayPermission(true)
            }

            binding.ga4EventSwitch -> {
                DebugPreferences.getInstance(applicationContext)
                    .setFlag("ga4Event", binding.ga4EventSwitch.isChecked)

                checkOverlayPermission(true)
            }

            binding.ga4EcommerceSwitch -> {
                DebugPreferences.getInstance(applicationContext)
                    .setFlag("ga4Ecommerce", binding.ga4EcommerceSwitch.isChecked)

                checkOverlayPermission(true)
            }

            binding.dataLakeSwitch -> {
                DebugPreferences.getInstance(applicationContext)
                    .setFlag("dataLake", binding.dataLakeSwitch.isChecked)

                checkOverlayPermission(true)
            }

            binding.pmDeveloperSwitch -> { // PM developer mode
                DebugPreferences.getInstance(applicationContext)
                    .setPmDeveloper(binding.pmDeveloperSwitch.isChecked)
            }

            binding.mapiCallSwitch -> { // mapicall value log setting button
                DebugPreferences.getInstance(applicationContext)
                    .setFlag("mapiCallValue", binding.mapiCallSwitch.isChecked)

                checkOverlayPermission(true)
            }

            binding.searchListCallSwitch -> { // search list call value log setting
                DebugPreferences.getInstance(applicationContext)
                    .setFlag("searchListCallValue", binding.searchListCallSwitch.isChecked)

                checkOverlayPermission(true)
            }

            binding.webAppInterfaceSwitch -> { // WebAppInterface log setting button
                DebugPreferences.getInstance(applicationContext)
                    .setFlag("webAppInterface", binding.webAppInterfaceSwitch.isChecked)

                checkOverlayPermission(true)
            }

            binding.webConsoleSwitch -> { // WebConsole log setting button
                DebugPreferences.getInstance(applicationContext)
                    .setFlag("webConsole", binding.webConsoleSwitch.isChecked)

                checkOverlayPermission(true)
            }

            binding.webErrorSwitch -> { // WebError log setting button
                DebugPreferences.getInstance(applicationContext)
                    .setFlag("webError", binding.webErrorSwitch.isChecked)

                checkOverlayPermission(true)
            }

            binding.mapiLogCallSwitch -> { // mapi log call value log setting button
                DebugPreferences.getInstance(applicationContext)
                    .setFlag("mapiLogCallValue", binding.mapiLogCallSwitch.isChecked)

                checkOverlayPermission(true)
            }

            // Unlike the neighbouring log flags, this one does not re-run the overlay check, so
            // the printer is not started or released here.
            binding.peakTimeSwitch -> { // Peak time value log setting
                DebugPreferences.getInstance(applicationContext)
                    .setFlag("peakTimeValue", binding.peakTimeSwitch.isChecked)
            }

            // Closes the screen at once with RESULT_OK, with no delay, after saving the debug
            // contents flag.
            binding.debugContentsSwitch -> {
                DebugPreferences.getInstance(applicationContext)
                    .setDebugContents(binding.debugContentsSwitch.isChecked)

                setResult(RESULT_OK)
                finish()
            }

            binding.ga4FirebaseSwitch -> {
                DebugPreferences.getInstance(applicationContext)
                    .setFlag("ga4_firebase", binding.ga4FirebaseSwitch.isChecked)

                checkOverlayPermission(true)
            }

            binding.minevelEventSwitch -> {
                DebugPreferences.getInstance(applicationContext)
                    .setFlag("minevel_event", binding.minevelEventSwitch.isChecked)

                checkOverlayPermission(true)
            }

            binding.appsflyerEventSwitch -> {
                DebugPreferences.getInstance(applicationContext)
                    .setFlag("appsflyer_event", binding.appsflyerEventSwitch.isChecked)

                checkOverlayPermission(true)
            }

            // Each queue name button saves its field text as typed; an empty field stores an empty
            // name.
            binding.queueAppNameButton -> {
                DebugPreferences.getInstance(applicationContext)
                    .setQueueAppName(binding.queueAppNameEdit.text.toString())
            }

            binding.queueCpmAppNameButton -> {
                DebugPreferences.getInstance(applicationContext)
                    .setQueueCpmAppName(binding.queueCpmAppNameEdit.text.toString())
            }

            binding.queueWebNameButton -> {
                DebugPreferences.getInstance(applicationContext)
                    .setQueueWebName(binding.queueWebNameEdit.text.toString())
            }

            // AppSessionManager parses the text, and the field is then refilled from the stored
            // value, so the user sees what was accepted rather than what was typed.
            binding.sessionTimeoutButton -> {
                AppSessionManager.setSessionTimeoutFromString(
                    applicationContext,
                    binding.sessionTimeoutEdit.text.toString()
                )
                binding.sessionTimeoutEdit.setText(
                    AppSessionManager.getSessionTimeoutSeconds(
                        applicationContext
                    )
                )
                // Moves the cursor to the end of the refilled text, since setText otherwise places
                // it at the start.
                binding.sessionTimeoutEdit.setSelection(binding.sessionTimeoutEdit.text.length)
            }
        }
    }

    /**
     * Assigned in onCreate and passed to the ApiConfig getters for the search URL and live domain
     * labels.
     */
    private lateinit var preferenceManager : AppPreferences

    /**
     * Chooses what the OK action of showLogActionDialog does: report every log file to the server,
     * mail the picked folder's zip, or delete the picked folder.
     */
    private enum class ReportAction {
        REPORT_LOG_TO_SERVER, REPORT_LOG_TO_MAIL, DELETE
    }

    /**
     * Stores the URL under "search_api_url", then sets the label from ApiConfig.getSearchApiUrl,
     * so it shows whatever ApiConfig resolves rather than the raw argument. The inner try logs
     * failures in the write or read; the outer one logs failures in posting to the UI thread.
     */
    private fun setSearchApiUrl(url: String) {
        try {
            runOnUiThread {
                try {
                    AppPreferences.getInstance(CommApplication.appContext)
                        .putStringPref("search_api_url", url)

                    binding.searchApiUrlText.text = ApiConfig.getSearchApiUrl(preferenceManager)
                } catch (e: Exception) {
                    e.logError()
                }
            }
        } catch (e: Exception) {
            e.logError()
        }
    }

    /**
     * Starts ServerUrlChangeActivity without waiting for a result; the changed labels are picked
     * up by refreshServerUrlTexts in onResume.
     */
    private fun openServerUrlChange(urlType: Int) {
        val intent = Intent(this, ServerUrlChangeActivity::class.java)
        intent.putExtra("key_url_type", urlType)
        startActivity(intent)
    }

    /**
     * Always starts with a header line; each entry in liveLocalList adds six labelled fields, and
     * an empty list yields only the header.
     */
    private fun getAlarmListText(): String {
        val currentAlarmList = AppPreferences.getInstance(applicationContext).liveLocalList
        val sb = StringBuilder()
        sb.append("============ [Notification Alarm] ============\n")
        for (data in currentAlarmList) {
            sb.append("\n\n [Notification id] : ").append(data.id)
                .append(" \n\n [title] : ").append(data.title)
                .append(" \n\n [message] : ").append(data.message)
                .append(" \n\n [date] : ").append(data.date)
                .append(" \n\n [url] : ").append(data.url)
                .append(" \n\n [imageUrl] : ").append(data.imageUrl)
        }

        return sb.toString()
    }

    /**
     * The session id line joins the device UUID, an underscore and UrlBuilder.VERSION_CODE.
     * PushRegister prints Y only when the "setMobileInfoResult" preference is enabled, otherwise
     * N.
     */
    private fun buildUserAgentInfo(): String {
        return "============ [User Agent] ============\n" +
                ApiConfig.getUserAgent(applicationContext) +
                "\n\nSession Id : " + ApiConfig.getDeviceUuid(applicationContext) +
                "_" + UrlBuilder.VERSION_CODE +
                "\n\n============ [Push Information] ============\n" +
                " Current Push Type : " + AppUtils.getPushProvider() +
                " \n\n PushRegister : " +
                (if (AppPreferences.getInstance(applicationContext)
                        .isPrefEnabled("setMobileInfoResult")
                ) "Y" else "N") +
                " \n\n PushToken : \t" + DebugPreferences.getInstance(applicationContext)
            .gcmRegistrationId +
                " \n\n============ [Login Information] ============\n" +
                " LoginKeyValue : \t" + LoginPreferences.getInstance(applicationContext).loginKeyValue +
                " \n\n UUID : " + ApiConfig.getDeviceUuid(applicationContext) +
                " \n\n Email : " + LoginPreferences.getInstance(applicationContext).userEmail +
                " \n\n CustNm : " + LoginPreferences.getInstance(applicationContext).userName +
                " \n\n Gender : " + LoginPreferences.getInstance(applicationContext).gender +
                " \n\n KeepLogin : " + LoginPreferences.getInstance(applicationContext).isLoginKeep
    }

    /**
     * Setting isChecked or text in code does not fire click listeners, so binding them first does
     * not cause the loaders to write preferences back.
     */
    private fun initViews() {
        bindClickListeners()
        refreshServerUrlTexts()
        loadSettings()
        loadSwitchStates()
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. The printer is started here only on RESULT_OK; onStart's check
     * also starts it whenever the permission is already granted.
     */
    private val overlayPermissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) logPrinter.initialize()
        }

    /**
     * Three outcomes: if the log flags are off the printer is released; if they are on and
     * overlays are allowed it is started; if they are on and overlays are not allowed, the
     * settings screen opens only when PermissionCheck is true. onStart passes false so it never
     * opens settings on its own.
     */
    private fun checkOverlayPermission(PermissionCheck: Boolean) {
        // Recomputes the combined printer flag from the stored switches so that isLogPrinterValue
        // below sees the value just written by the caller.
        DebugPreferences.getInstance(applicationContext).updateLogPrinterValue()

        if (DebugPreferences.getInstance(this).isLogPrinterValue) {
            if (!Settings.canDrawOverlays(this)) {
                if (PermissionCheck) {
                    // The package URI points the system overlay settings screen at this app.
                    val intent: Intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        "package:${packageName}".toUri())

                    overlayPermissionLauncher.launch(intent)
                }
            }
            else {
                logPrinter.initialize()
            }
        }
        else {
            logPrinter.release()
        }
    }

    /**
     * Recomputes mock mode from stored values, then mirrors it onto mockServerSwitch.
     */
    private fun refreshStateSwitch() {
        DebugPreferences.getInstance(applicationContext).updateMockMode(applicationContext)
        binding.mockServerSwitch.isChecked = DebugPreferences.getInstance(applicationContext).isMockMode
    }

    /**
     * Recomputes staging mode from stored values, then mirrors it onto stagingModeSwitch.
     */
    private fun refreshSearchSwitch() {
        DebugPreferences.getInstance(applicationContext).updateStagingMode()
        binding.stagingModeSwitch.isChecked = DebugPreferences.getInstance(applicationContext).isStagingMode
    }

    /**
     * Each switch reads the same preference or flag key that its branch in settingClickListener
     * writes; a new switch needs a matching entry here, in that listener and in
     * bindClickListeners.
     */
    private fun loadSwitchStates() {
        binding.searchListDevSwitch.isChecked = DebugPreferences.getInstance(applicationContext).isApiSearchListDev
        binding.webViewDebugSwitch.isChecked = DebugPreferences.getInstance(applicationContext).isWebviewDebugingMode
        binding.webViewPanelSwitch.isChecked = DebugPreferences.getInstance(applicationContext).isShowWebviewPannelMode
        binding.stagingModeSwitch.isChecked = DebugPreferences.getInstance(applicationContext).isStagingMode
        binding.mockServerSwitch.isChecked = DebugPreferences.getInstance(applicationContext).isMockMode

        binding.consoleJsErrorSwitch.isChecked = DebugPreferences.getInstance(applicationContext).isCheckConsoleJsError
        binding.directPvSwitch.isChecked = DebugPreferences.getInstance(applicationContext).isDirectPvMode
        binding.ga4PageSwitch.isChecked = DebugPreferences.getInstance(applicationContext).getFlag("ga4Page")
        binding.ga4EventSwitch.isChecked = DebugPreferences.getInstance(applicationContext).getFlag("ga4Event")
        binding.ga4EcommerceSwitch.isChecked = DebugPreferences.getInstance(applicationContext).getFlag("ga4Ecommerce")
        binding.dataLakeSwitch.isChecked = DebugPreferences.getInstance(applicationContext).getFlag("dataLake")
        binding.pmDeveloperSwitch.isChecked = DebugPreferences.getInstance(applicationContext).isPmDeveloper
        binding.mapiCallSwitch.isChecked = DebugPreferences.getInstance(applicationContext).getFlag("mapiCallValue")
        binding.searchListCallSwitch.isChecked = DebugPreferences.getInstance(applicationContext).getFlag("searchListCallValue")
        binding.webAppInterfaceSwitch.isChecked = DebugPreferences.getInstance(applicationContext).getFlag("webAppInterface")
        binding.webConsoleSwitch.isChecked = DebugPreferences.getInstance(applicationContext).getFlag("webConsole")
        binding.webErrorSwitch.isChecked = DebugPreferences.getInstance(applicationContext).getFlag("webError")
        binding.mapiLogCallSwitch.isChecked = DebugPreferences.getInstance(applicationContext).getFlag("mapiLogCallValue")
        binding.peakTimeSwitch.isChecked = DebugPreferences.getInstance(applicationContext).getFlag("peakTimeValue")
        binding.debugContentsSwitch.isChecked = DebugPreferences.getInstance(applicationContext).isDebugContents
        binding.checkDatabaseSwitch.isChecked = DebugPreferences.getInstance(applicationContext).isCheckDatabase
        binding.ga4FirebaseSwitch.isChecked = DebugPreferences.getInstance(applicationContext).getFlag("ga4_firebase")
        binding.minevelEventSwitch.isChecked = DebugPreferences.getInstance(applicationContext).getFlag("minevel_event")
        binding.appsflyerEventSwitch.isChecked = DebugPreferences.getInstance(applicationContext).getFlag("appsflyer_event")
    }

    /**
     * The list a view sits in decides which listener handles it; a view placed in the wrong list
     * reaches a when with no matching branch and the tap does nothing.
     */
    private fun bindClickListeners() {
        val clickable = listOf(
            binding.contentsVersionButton, binding.alarmListButton, binding.mockServerSwitch,
            binding.userAgentInfoButton, binding.webUrlChangeButton, binding.apiUrlChangeButton,
            binding.memberUrlChangeButton, binding.liveDomainButton, binding.stgLiveDomainButton,
            binding.customStgLiveDomainButton, binding.applyUrlParamsButton, binding.openWebButton
        )
        for (view in clickable) view.setOnClickListener(clickListener)

        val setting = listOf(
            binding.searchListDevSwitch, binding.queueAppNameButton, binding.queueCpmAppNameButton,
            binding.queueWebNameButton, binding.webViewDebugSwitch, binding.webViewPanelSwitch,
            binding.stagingModeSwitch, binding.consoleJsErrorSwitch, binding.directPvSwitch,
            binding.ga4PageSwitch, binding.ga4EventSwitch, binding.ga4EcommerceSwitch, binding.dataLakeSwitch,
            binding.pmDeveloperSwitch, binding.mapiCallSwitch, binding.searchListCallSwitch,
            binding.webAppInterfaceSwitch, binding.webConsoleSwitch, binding.webErrorSwitch,
            binding.mapiLogCallSwitch, binding.peakTimeSwitch, binding.debugContentsSwitch,
            binding.checkDatabaseSwitch, binding.ga4FirebaseSwitch, binding.minevelEventSwitch,
            binding.appsflyerEventSwitch, binding.sessionTimeoutButton
        )
        for (view in setting) view.setOnClickListener(settingClickListener)

        // loginButton only closes this screen, and logoutButton opens DeveloperModeGuideActivity
        // rather than clearing any login state.
        binding.loginButton.setOnClickListener { finish() }
        binding.testContentsButton.setOnClickListener {
            startActivity(Intent(this, TestContentsActivity::class.java))
        }
        binding.localContentsButton.setOnClickListener {
            startActivity(Intent(this, DeveloperLocalContentsActivity::class.java))
        }
        binding.logoutButton.setOnClickListener {
            startActivity(Intent(this, DeveloperModeGuideActivity::class.java))
        }
    }

    /**
     * The web address field shows the stored open-web URL, or resourceInfo.webSiteUrl when that is
     * empty. The three queue fields are overwritten only when a stored name exists, so otherwise
     * they keep what the layout gives them.
     */
    private fun loadSettings() {
        val currentMockServer = DebugPreferences.getInstance(applicationContext).currentMockServer
        val webUrl = if (!TextUtils.isEmpty(
                DebugPreferences.getInstance(applicationContext).currentOpenWebUrl
            )
        ) DebugPreferences.getInstance(applicationContext).currentOpenWebUrl
        else AppInitializer.resourceInfo.webSiteUrl
        val currentWebUrlParameters =
            DebugPreferences.getInstance(applicationContext).currentWebUrlParameters

        binding.mockServerEdit.setText(currentMockServer)
        binding.debugFlagText.setText("false")

        // Both labels need preferenceManager, so loadSettings must run after onCreate assigns it.
        binding.searchApiUrlText.text = ApiConfig.getSearchApiUrl(preferenceManager)

        binding.liveDomainText.text = ApiConfig.getLiveDomain(preferenceManager)

        if (!TextUtils.isEmpty(
                DebugPreferences.getInstance(CommApplication.appContext).queueAppName
            )
        ) {
            binding.queueAppNameEdit.setText(
                DebugPreferences.getInstance(CommApplication.appContext)
                    .queueAppName
            )
        }
        if (!TextUtils.isEmpty(
                DebugPreferences.getInstance(CommApplication.appContext).queueCpmAppName
            )
        ) {
            binding.queueCpmAppNameEdit.setText(
                DebugPreferences.getInstance(CommApplication.appContext)
                    .queueCpmAppName
            )
        }
        if (!TextUtils.isEmpty(
                DebugPreferences.getInstance(CommApplication.appContext).queueWebName
            )
        ) {
            binding.queueWebNameEdit.setText(
                DebugPreferences.getInstance(CommApplication.appContext)
                    .queueWebName
            )
        }

        binding.webUrlEdit.setText(webUrl)
        binding.urlParamsEdit.setText(currentWebUrlParameters)
        binding.sessionTimeoutEdit.setText(
            AppSessionManager.getSessionTimeoutSeconds(
                applicationContext
            )
        )
    }

    /**
     * Builds a dialog with a comment field above a list whose first row is "All", followed by the
     * logger's folders. Picking a row sets selectedLogDir, and the action button then runs the
     * chosen ReportAction with a report built from the comment.
     */
    private fun showLogActionDialog(action: ReportAction) {
        selectedLogDir = ""
        val builder = AlertDialog.Builder(this)
        builder.setMessage(action.toString())

        val linearLayout = LinearLayout(applicationContext)
        linearLayout.orientation = LinearLayout.VERTICAL

        val editText = EditText(applicationContext)
        editText.hint = "Leave the comment"
        linearLayout.addView(editText)

        val listView = ListView(applicationContext)
        val dirList = ArrayList<String?>()
        dirList.add("All")
        // With no log folders, the list holds only the "All" row.
        if (!logger.logDirList.isEmpty()) {
            dirList.addAll(logger.logDirList)
        }

        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, dirList)
        listView.onItemClickListener =
            OnItemClickListener { _, view, _, _ ->
                try {
                    // Highlight the picked row and reset the previously picked one
                    if (listView.tag != null) {
                        // listView.tag holds the last highlighted row so that only one row stays
                        // grey at a time.
                        val lastView = listView.tag as View
                        lastView.setBackgroundColor(Color.BLACK)
                    }
                    view.setBackgroundColor(Color.DKGRAY)
                    listView.tag = view
                    // Rows built from simple_list_item_1 are TextViews, so the cast yields the
                    // folder label shown.
                    selectedLogDir = (view as TextView).text.toString()
                } catch (e: Exception) {
                    e.logError()
                }
            }

        // The positive slot carries the cancel label and the negative slot carries the action, so
        // the action lives in the negative handler.
        builder.setPositiveButton("Cancel") { dialog, id -> dialog.cancel() }
        builder.setNegativeButton(
            "OK",
            DialogInterface.OnClickListener { dialog: DialogInterface, whichButton: Int ->
                if (TextUtils.isEmpty(selectedLogDir)) {
                    Toast.makeText(applicationContext, "파일을 선택해 주세요", Toast.LENGTH_SHORT)
                        .show()
                    return@OnClickListener
                }

                val comment = editText.text.toString()
                // If building the report throws, logInfo stays empty and the chosen action still
                // runs with no report text.
                var logInfo = ""
                try {
                    logInfo = WebErrorReporter.buildErrorReport(applicationContext, 0, comment, "")
                } catch (e: Exception) {
                    e.logError()
                }

                when (action) {
                    ReportAction.REPORT_LOG_TO_MAIL -> {
                        try {
                            val attachFiles = ArrayList<Uri?>()
                            // For "All", each folder is zipped in turn; a null zip file adds a
                            // null entry to the attachment list.
                            if (selectedLogDir == "All") {
                                for (file in logger.logDirList) {
                                    attachFiles.add(logger.getLogZipFile(file, false)?.toUri())
                                }
                            }
                            else {
                                attachFiles.add(logger.getLogZipFile(selectedLogDir, false)?.toUri())
                            }
                            logger.sendMail(this, null, "로그 리포트 보내기", logInfo, attachFiles)
                        } catch (e: java.lang.Exception) {
                            e.logError()
                        }
                    }

                    // Reporting to the server sends every log file through reportWithAllLogFile,
                    // so the picked row only matters for passing the empty-selection check.
                    ReportAction.REPORT_LOG_TO_SERVER -> {
                        logger.reportWithAllLogFile(logInfo)
                        showStyledToast("report")
                    }

                    ReportAction.DELETE -> {
                        // "All" clears every folder; any other label deletes just that folder by
                        // name.
                        if (selectedLogDir == "All") {
                            logger.deleteAll()
                        }
                        else logger.delete(selectedLogDir)

                        showStyledToast("Delete")
                    }
                }
                dialog.dismiss()
            })

        linearLayout.addView(listView)
        builder.setView(linearLayout)

        builder.show()
    }

    /**
     * Shows a toast whose view is a styled Button: white bold text sized in pixels from spec_12dp,
     * side padding of 10 and bottom padding of spec_12dp, centred on screen.
     */
    private fun showStyledToast(message: String) {
        val toast = Toast(applicationContext)
        val button = Button(applicationContext)
        button.setBackgroundResource(R.drawable.rounded_toast_background)
        button.text = message
        button.setTextColor(ContextCompat.getColor(this, R.color.white))
        // COMPLEX_UNIT_PX makes the pixel size from getDimensionPixelSize be used as is rather
        // than scaled again.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, button.resources.getDimensionPixelSize(R.dimen.spec_12dp).toFloat())
        button.setTypeface(null, Typeface.BOLD)
        button.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        button.setPadding(
            10, 0, 10,
            button.resources.getDimension(R.dimen.spec_12dp).toInt()
        )
        toast.view = button

        toast.duration = Toast.LENGTH_SHORT // 0
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * binding, logger and preferenceManager are assigned before initViews because the listeners
     * and loaders it sets up read all three.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.developer_mode)
        // Hands this activity to the layout's data-binding variable.
        binding.developerModeActivity = this

        logger = LoggerKt.getInstance()
        preferenceManager = AppPreferences.getInstance(this)

        initViews()
    }

    /**
     * Same pattern as setSearchApiUrl, using the "live_domain" key, and refreshes liveDomainText
     * through ApiConfig.getLiveDomain.
     */
    private fun setLiveDomain(url: String) {
        try {
            runOnUiThread {
                try {
                    AppPreferences.getInstance(CommApplication.appContext)
                        .putStringPref("live_domain", url)

                    binding.liveDomainText.text = ApiConfig.getLiveDomain(preferenceManager)
                } catch (e: Exception) {
                    e.logError()
                }
            }
        } catch (e: Exception) {
            e.logError()
        }
    }

    private fun openWebSite() {
        val webUrl: String
        webUrl = if (!TextUtils.isEmpty(binding.webUrlEdit.text.toString().trim())) {
            binding.webUrlEdit.text.toString().trim()
        } else {
            AppInitializer.resourceInfo.webSiteUrl!!
        }

        // When both the field and the fallback are empty, only a toast is shown and nothing is
        // stored.
        if (!TextUtils.isEmpty(webUrl)) {
            val uriHelper = UriHelper(webUrl)
            var url = webUrl
            if (TextUtils.isEmpty(uriHelper.protocol)) {
                url = "http://$url"
            }

            DebugPreferences.getInstance(applicationContext).setCurrentOpenWebUrl(url)
            AppUtils.routeUrlSimple(this, url)
        } else {
            Toast.makeText(
                applicationContext,
                getString(R.string.developer_before_open_web_address_enter_text),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Each of the three labels shows the stored test value, or a default when it is empty:
     * resourceInfo.webSiteUrl for web, ApiConfig.getApiUrl for API, resourceInfo.memberDomain for
     * member. It is called at start, after mock mode changes the test API, and on every resume.
     */
    fun refreshServerUrlTexts() {
        val currentWeb = if (!TextUtils.isEmpty(
                DebugPreferences.getInstance(applicationContext).currentTestWeb
            )
        ) DebugPreferences.getInstance(applicationContext).currentTestWeb
        else AppInitializer.resourceInfo.webSiteUrl
        binding.currentWebUrlText.text = getString(R.string.developer_current_test_url, currentWeb)

        val currentApi = if (!TextUtils.isEmpty(
                DebugPreferences.getInstance(applicationContext).currentTestApi
            )
        ) DebugPreferences.getInstance(applicationContext).currentTestApi
        else ApiConfig.getApiUrl(applicationContext)
        binding.currentApiUrlText.text = getString(R.string.developer_current_test_url, currentApi)

        val currentMember = if (!TextUtils.isEmpty(
                DebugPreferences.getInstance(applicationContext).currentTestMemberUrl
            )
        ) DebugPreferences.getInstance(applicationContext).currentTestMemberUrl
        else AppInitializer.resourceInfo.memberDomain
        binding.currentMemberUrlText.text = getString(R.string.developer_current_test_url, currentMember)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dismiss the popup if it is still showing when the activity goes away
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                popupWindow?.dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Passing false syncs the printer with the current flags and permission without opening
        // settings each time the screen becomes visible.
        checkOverlayPermission(false)
    }

    override fun onResume() {
        super.onResume()

        // Re-reads the URL labels and the derived staging and mock states each time the screen
        // returns to the front.
        refreshServerUrlTexts()
        refreshSearchSwitch()
        refreshStateSwitch()
    }

    /**
     * Inflates the guide layout, puts the given text in description_text, and shows it below the
     * anchor view, offset by scaleDp of 2 and 3. Touching outside the popup is allowed, and the
     * new popup replaces any reference already in popupWindow.
     */
    fun showPopup(view: View, text: String) {
        val inflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout: View = inflater.inflate(R.layout.developer_mode_popup_guide, null)
        layout.findViewById<TextView>(R.id.description_text)?.text = text

        popupWindow = PopupWindow(
            layout,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        popupWindow!!.isOutsideTouchable = true

        popupWindow?.showAsDropDown(
            view, AppUtils.scaleDp(
                this,
                2f
            ), AppUtils.scaleDp(this, 3f)
        )
    }
}
