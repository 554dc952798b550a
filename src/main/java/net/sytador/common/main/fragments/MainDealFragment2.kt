/*
 * Hosts a deal module list that refreshes when the page becomes visible, and switches to the next
 * day's deals in the last minutes before midnight. init reads apiName, builds the adapter and runs
 * the first load. It runs on view creation, unless this is the main page with promotion flag "Y",
 * in which case the first displayed onBarStateChanged runs it. onBarStateChanged chooses a plain
 * reload, a switch to tomorrow's session, or a restore of the saved state through resetModel, with
 * the view model's futureDeal fields as shared state. loadData applies the same restore rule.
 */
package net.sytador.common.main.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import app.util2.AppUtils
import logging.Logger
import net.sytador.common.AppInitializer
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.main.MainScrollCallback
import net.sytador.common.module.view.ModuleActivity
import net.sytador.common.module.view.ModuleRecyclerAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import javax.inject.Inject

@AndroidEntryPoint
class MainDealFragment2 : Hilt_MainDealFragment2(), MainScrollCallback {
    private var initialized = false
    private var adapter: ModuleRecyclerAdapter? = null
    private var dateFormat = SimpleDateFormat("yyyy-MM-dd")
    private var pendingRequest: Disposable? = null

    /**
     * Fires once: when loadingLiveData emits true, it removes itself and then switches the view
     * model to tomorrow's session with the current pageCount.
     */
    private val futureDealObserver = object : Observer<Any?> {
        override fun onChanged(loading: Any?) {
            if (loading == true) {
                viewModel.loadingLiveData.removeObserver(this)
                sessionKey = tomorrowDate
                viewModel.changeFutureDeal(sessionKey, pageCount)
            }
        }
    }

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    companion object {
        fun newInstance(apiName: String, action: String, mainPage: Boolean): MainDealFragment2 {
            // refererPageName is also returned as the tracking page name, and mainPage decides
            // whether loading may be deferred.
            val bundle: Bundle = bundleOf(
                Pair("apiName", apiName),
                Pair("refererPageName", action),
                Pair("mainPage", mainPage))
            return MainDealFragment2().apply { arguments = bundle }
        }
    }

    private fun init() {
        if (activity == null) return

        val arguments1 = arguments
        var apiName: String? = null
        if (arguments1 != null) {
            apiName = requireArguments().getString("apiName")
        }

        // A missing or empty apiName closes the host activity instead of showing an empty list.
        if (apiName.isNullOrEmpty()) {
            activity?.finish()
            return
        }

        apiName?.let {
            initViewModel(apiName)

            if (adapter == null)
                adapter = ModuleRecyclerAdapter(viewModel, wishViewModel)

            adapter?.let {
                val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
                it.setupSpanLookup(layoutManager, context)
                binding.recyclerView.adapter = it
            }

            // loadData(true) stamps lastRefreshTimeMillis, so later init calls skip this first
            // load.
            if (lastRefreshTimeMillis == 0L) {
                loadData(true)
                refreshPreferenceCache()
            }
        }
    }

    private fun resetModel() {
        viewModel.futureDealChanged = false
        // update has to read the saved observable and argument before they are cleared below.
        viewModel.update(viewModel.futureDealObservable, viewModel.futureDealArg)
        viewModel.futureDealObservable = null
        viewModel.futureDealArg = null

        disposePending()
    }

    private fun disposePending() {
        val request = pendingRequest
        // pendingRequest is cleared only when removal succeeds, and a failure is logged with the
        // reference kept.
        if (request != null) {
            try {
                compositeDisposable.remove(request)
                pendingRequest = null
            }
            catch (r: Exception) { Logger.d(r) }
        }
    }

    override fun getTrackingPage() = arguments?.getString("refererPageName", "") ?: ""

    override fun onBarStateChanged(displayCurrentPage: Boolean, delayTime: Int) {
        try {
            if (displayCurrentPage) {
                if (AppInitializer.getPromotionFlag() == "Y" && !initialized)
                    init()
                initialized = true
            }

            super.onBarStateChanged(displayCurrentPage, delayTime)

            if (displayCurrentPage) {
                val loggedIn = LoginPreferences.getInstance(activity).isLoggedIn
                // A refresh is needed when refreshIntervalMillis has passed since the last one,
                // the login state changed, or the stored user email differs from lastUserId.
                // Example: a refresh ten seconds ago with the same login and email gives false, as
                // long as the interval is longer than that.
                var shouldRefresh = !(System.currentTimeMillis() - lastRefreshTimeMillis <= refreshIntervalMillis && lastLoginState == loggedIn && LoginPreferences.getInstance(activity).userEmail == lastUserId)

                // From 23:55 to 23:59 the next day's deals are requested
                if (currentHour == 23 && currentMinute > 54 && currentMinute < 60) {
                    loadData(shouldRefresh)

                    // A non-default category or sort drops any saved future-deal state and keeps
                    // the normal list.
                    if (viewModel.categoryField.get() != "0" || viewModel.sortTypeField.get() != 0) {
                        viewModel.futureDealChanged = false
                        viewModel.futureDealObservable = null
                        viewModel.futureDealArg = null
                    }
                    else if (!viewModel.futureDealChanged) {
                        // With nothing to reload and no load running, tomorrow's session is set at
                        // once. Otherwise futureDealObserver waits for loading to report true.
                        if (!shouldRefresh && !viewModel.hasLoadingData()) {
                            sessionKey = tomorrowDate
                            viewModel.changeFutureDeal(sessionKey, pageCount)
                        }
                        else
                            viewModel.loadingLiveData.observe(
                                viewLifecycleOwner,
                                futureDealObserver
                            )
                    }
                }
                else if (viewModel.futureDealChanged)
                    // Outside the late window, a page still on the future session restores the
                    // saved state instead of reloading.
                    resetModel()
                else
                    loadData(shouldRefresh)
            }
            else
                disposePending()
        }
        catch (e: Exception) { Logger.d(e) }
    }

    override fun loadData(toLoad: Boolean) {
        if (viewModel != null && toLoad) {
            lastRefreshTimeMillis = System.currentTimeMillis()
            // When futureDealChanged is set and AppUtils.isToday accepts sessionKey, the saved
            // state is restored instead of refreshed.
            if (viewModel.futureDealChanged && AppUtils.isToday(sessionKey))
                resetModel()
            else
                viewModel.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Screen tracking needs the host to be a ModuleActivity with autoRefresh set and a
            // non-null analyticsName, and any exception, such as a failed cast, is silently
            // ignored.
            if ((requireContext() as ModuleActivity).autoRefresh && analyticsName != null)
                trackingManager.trackScreenLowercase(
                    activity as AppCompatActivity,
                    analyticsName
                )
        }
        catch (e: Exception) { }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing mainPage reads as false, so the list loads at once, and only a main page can
        // wait for the promotion flag path.
        if (arguments != null && !arguments!!.getBoolean("mainPage")) {
            initialized = true
        }
        if (AppInitializer.getPromotionFlag() == "Y" && !initialized) { }
        else
            init()
    }
}
