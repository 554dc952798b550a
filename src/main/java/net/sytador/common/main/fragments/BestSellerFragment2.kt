/*
 * Shows a best-seller module list for one category. The category comes from the fragment
 * arguments, from a one-shot preference left by the home screen, or from the view model's current
 * category. Loading runs from loadFromArguments into setupList, which connects the adapter,
 * observes reloadSignal and installs the paging scroll listener. Loading happens on view creation,
 * or, when the promotion flag is "Y" and no value argument was given, waits until
 * onBarStateChanged reports the page as displayed. A category change sets pendingScrollReset,
 * which the next onBarStateChanged uses to jump to the top.
 */
package net.sytador.common.main.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.max
import logging.Logger
import net.sytador.common.AppInitializer
import net.sytador.common.data.models.module.BestSellerLargeMediumCategoryModel
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.module.view.BestSellerCallback
import net.sytador.common.module.view.ModuleRecyclerAdapter
import net.sytador.common.shopping.activities.ShoppingMainActivity

@AndroidEntryPoint
class BestSellerFragment2 : Hilt_BestSellerFragment2(), BestSellerCallback {
    private var adapter: ModuleRecyclerAdapter? = null
    /**
     * Set when setupList switches category, and cleared only after onBarStateChanged has tried to
     * scroll the list to position 0.
     */
    private var pendingScrollReset = false
    /**
     * Guards the deferred path in onBarStateChanged so it calls loadFromArguments at most once.
     */
    private var initialized = false
    /**
     * Stays null until onSelectionMade runs, so reloadSignal emissions before that are ignored.
     */
    private var listener: ContentLoadListener? = null

    companion object {
        fun newInstance(apiName: String, value: String?): BestSellerFragment2 {
            val bundle = Bundle()
            // Null or empty strings are left out of the bundle, so loadFromArguments falls back to
            // its defaults.
            if (!value.isNullOrEmpty()) bundle.putString("value", value)
            if(apiName.isNotEmpty()) bundle.putString("apiName", apiName)
            return BestSellerFragment2().apply { arguments = bundle }
        }
    }
    private fun refreshItem(adapterPosition: Int) {
        val adapter = binding.recyclerView.adapter
        adapter?.notifyItemChanged(adapterPosition)
    }

    private fun loadFromArguments() {
        var value: String? = "0"
        var apiName: String? = ""
        if (arguments != null) {
            apiName = requireArguments().getString("apiName") ?: ""
            value = requireArguments().getString("value")
            // With no value argument, the preference is read once and then overwritten with "-1",
            // so it is used up. Example: a stored "5" gives category 5, and a second call reads
            // "-1" and takes the view model's current category, or "0" if that is null.
            if (value.isNullOrEmpty()) {
                value = AppPreferences.getInstance(activity).getRawValueOrDefault("bestSellerSelectedFromHome", "0")
                AppPreferences.getInstance(activity).putStringPref("bestSellerSelectedFromHome", "-1")
                if (value == "-1") {
                    value = if (viewModel != null && viewModel.categoryLiveData != null) {
                        val largeCategory: String? = viewModel.categoryLiveData.value
                        largeCategory ?: "0"
                    } else {
                        "0"
                    }
                }
            }
        }
        // With no arguments at all, this runs with apiName "" and value "0".
        setupList(apiName!!, value!!)
    }

    private fun setupList(apiName: String, value: String) {
        if (activity == null) {
            return
        }
        initViewModel(apiName)
        // The adapter is built once and reused, so later calls only set the listener, the span
        // lookup and the RecyclerView adapter again.
        if (adapter == null) {
            adapter = ModuleRecyclerAdapter(viewModel, wishViewModel)
            if (activity is ShoppingMainActivity) {
                val clickModel = (activity as ShoppingMainActivity).clickModel
                if (clickModel != null)
                    adapter?.setClickViewModel(clickModel)
            }
        }
        adapter?.let {
            it.setListener(this)
            val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
            it.setupSpanLookup(layoutManager, context)
            binding.recyclerView.adapter = it
        }

        val oldValue = viewModel.categoryLiveData.value
        // changeSearchType runs only for a new category, which is also the only case where the
        // list must return to the top.
        if (oldValue == null || oldValue != value) {
            viewModel.changeSearchType(value, null)
            pendingScrollReset = true
        }

        // Zero means no refresh has been recorded yet, so the first setup stamps the time and
        // refreshes the preference cache.
        if (lastRefreshTimeMillis == 0L) {
            lastRefreshTimeMillis = System.currentTimeMillis()
            refreshPreferenceCache()
        }

        viewModel.reloadSignal.observe(
            viewLifecycleOwner
        ) {
            // If present, the view type 60 row is redrawn before the listener is told that content
            // has loaded.
            if (listener != null) {
                val moduleBestSeller = adapter?.indexOfViewType(60) ?: -1
                if (moduleBestSeller > -1)
                    refreshItem(moduleBestSeller)
                listener?.onContentLoaded()
            }
        }

        // Loads more recommendations once the last visible item gets close to the view type 119 item
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = binding.recyclerView.layoutManager
                val lastPosition =
                    (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0

                val startPosition = adapter?.indexOfViewType(119) ?: -1
                if (!viewModel.isContentsRequested && startPosition != -1) {
                    // Loading starts four positions before the view type 119 row, clamped at 0.
                    // Example: that row at position 20 gives 16, so once position 16 or later is
                    // visible and no request is in flight, loadMoveRecommend runs.
                    val newStart = max(0, startPosition - 4)
                    if (lastPosition >= newStart)
                        viewModel.loadMoveRecommend()
                }
            }
        })
    }

    override fun onBestSellerLoaded(position: Int, selectBestSellerCategory: BestSellerLargeMediumCategoryModel) {
        refreshItem(position)
        // The current large category stays the first argument, the selected model's value becomes
        // the second, and the third is empty.
        viewModel.applyMediumCategory(viewModel.categoryLiveData.value, selectBestSellerCategory.value, "")
    }

    override fun getTrackingPage() = "qoo10://bestseller"

    override fun onBarStateChanged(displayCurrentPage: Boolean, delayTime: Int) {
        if (displayCurrentPage) {
            if (AppInitializer.getPromotionFlag() == "Y" && !initialized)
                loadFromArguments()
            initialized = true
        }

        // This runs on every bar state change, shown or hidden, and scroll failures are only
        // logged so the flag is still cleared.
        if (pendingScrollReset) {
            try {
                binding.recyclerView.stopScroll()
                binding.recyclerView.scrollToPosition(0)
            }
            catch (exception : Exception) { Logger.d(exception) }
            pendingScrollReset = false
        }
        super.onBarStateChanged(displayCurrentPage, delayTime)
    }

    override fun onSelectionMade(listener: ContentLoadListener) {
        this.listener = listener
    }

    override fun onUrlAction(largeCategory: String, mediumCategory: String) {
        viewModel.applyMediumCategory(viewModel.categoryLiveData.value, largeCategory, mediumCategory)
    }

    override fun loadData(toLoad: Boolean) {
        // Only an explicit request refreshes, and it stamps lastRefreshTimeMillis before calling
        // refresh.
        if (viewModel != null && toLoad) {
            lastRefreshTimeMillis = System.currentTimeMillis()
            viewModel.refresh()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            val value = arguments!!.getString("value")
            // A value argument means the category is already known, so loading is never deferred
            // for the promotion flag.
            if (!value.isNullOrEmpty()) initialized = true
        }
        if (AppInitializer.getPromotionFlag() == "Y" && !initialized) { }
        else
            loadFromArguments()
    }
}
