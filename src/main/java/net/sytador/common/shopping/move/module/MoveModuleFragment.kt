/*
 * Hosts a 12-span grid list whose content and paging depend on the "tab" argument set by one of
 * four factory methods: home sections, keyword picks, video tags or shop data parsed from JSON.
 * onViewCreated first derives the screen name, builds the adapter and layout, runs the tab's setup
 * (first load plus a scroll listener that asks the shared view model for more pages), then
 * observes the view model. View model emissions replace or append adapter items, toggle the
 * loading image and feed the paging listener's last-page state. Click events from ClickViewModel
 * are routed to URLs once each.
 */
package net.sytador.common.shopping.move.module

import net.sytador.common.domain.models.RecyclerItems
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsLogger
import app.databinding.ImageRecyclerBinding
import app.event.NavigationDTOWithAnim
import app.image.loadImage
import app.util2.AppUtils
import app.util2.EventHolder
import app.util2.delayScrollToPosition as scrollToPositionDelayed
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import move.home.ChangeColumnSizeListener
import java.lang.reflect.Type
import javax.inject.Inject
import net.sytador.common.R
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.move.domain.models.shop.PelraDorViewObject
import net.sytador.common.shopping.move.ScrollStateListener
import net.sytador.common.shopping.move.common.PagingScrollListener
import net.sytador.common.shopping.move.home.ListUpdate

@AndroidEntryPoint
class MoveModuleFragment : Hilt_MoveModuleFragment<ImageRecyclerBinding, MoveModuleViewModel>(R.layout.image_recycler), ChangeColumnSizeListener {

    companion object {
        /**
         * Home pages load by page number and slot; the page_number argument falls back to 0 if
         * missing when read in initHomeTab.
         */
        fun newHomeInstance(tab: String, pageNumber: Int, pageSize: Int, slotId: Int): MoveModuleFragment {
            val args = Bundle().apply {
                putString("tab", tab)
                putInt("page_number", pageNumber)
                putInt("page_size", pageSize)
                putInt("slotId", slotId)
            }
            return MoveModuleFragment().apply { arguments = args }
        }

        /**
         * The JSON string is parsed into a PelraDorViewObject in onViewCreated; an empty or
         * unparsable string loads nothing.
         */
        fun newShopInstance(tab: String, jsonData: String): MoveModuleFragment {
            val args = Bundle().apply {
                putString("data", jsonData)
                putString("tab", tab)
            }
            return MoveModuleFragment().apply { arguments = args }
        }

        fun newVideoTagInstance(tab: String, tagCode: String, title: String): MoveModuleFragment {
            val args = Bundle().apply {
                putString("tab", tab)
                putString("tag_code", tagCode)
                putString("video_tag_title", title)
            }
            return MoveModuleFragment().apply { arguments = args }
        }

        fun newPickInstance(tab: String, keyword: String): MoveModuleFragment {
            val args = Bundle().apply {
                putString("tab", tab)
                putString("my_keyword", keyword)
            }
            return MoveModuleFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Scoped to the activity, so every instance of this fragment in the same activity shares one
     * view model and its LiveData.
     */
    override val viewModel: MoveModuleViewModel by activityViewModels()

    @Inject
    lateinit var clickViewModel: ClickViewModel

    @Inject
    lateinit var analyticsManager: AnalyticsLogger

    private var pagingListener: PagingScrollListener? = null
    private var loadMoreListener: EndlessScrollListener? = null
    private var pageNumber = 1
    private var pageSize = 0
    private var slotId = 0

    private lateinit var topScrollListener: ScrollStateListener

    private var tagCode = ""
    private var videoTotal = 0
    private var keyword = ""

    private var currentTab = ""

    /**
     * Rebuilds the current adapter items for the new span count through the view model, which then
     * emits the updated list back to the observers.
     */
    override fun onChangeColumnSize(gridSpanCount: Int) {
        val currentList = (binding.rvModule.adapter as MoveModuleAdapter).getItems()
        viewModel.updateHomeSectionColumn(currentList, gridSpanCount)
    }

    /**
     * Runs on every resume, so the page name is re-sent when returning to this screen; only the
     * home and pick tabs set one here.
     */
    override fun onResume() {
        super.onResume()

        val tab: String = arguments?.getString("tab", "") ?: ""
        if (tab == "qoo10://moveHome") {
            analyticsManager.setPageName("move_promotion")
            wishViewModel.setScreenName("move_promotion")
        } else if (tab == "qoo10://norviRel") {
            analyticsManager.setPageName("my_pick_keywordlist")
            wishViewModel.setScreenName("my_pick_keywordlist")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the adapter is built, because currentTab is passed to its constructor.
        parseTabArgument()
        val adapter = MoveModuleAdapter(wishViewModel, viewModel, clickViewModel, this, currentTab)
        binding.rvModule.adapter = adapter
        // With 12 spans, an item spanning 4 fills a third of a row and one spanning 6 fills half,
        // so 1, 2, 3, 4, 6 or 12 columns can share one grid.
        val layoutManager = GridLayoutManager(context, 12, RecyclerView.VERTICAL, false)
        binding.rvModule.layoutManager = layoutManager
        binding.rvModule.setHasFixedSize(true)  //RecyclerView의 크기가 일정할 때 (로읏 or y축)
        adapter.attachLayoutManager(requireContext(), layoutManager)
        binding.rvModule.addItemDecoration(MoveModuleItemDecoration())

        // Reports scroll state to setShowPanel for the whole lifetime of the view, independent of
        // the paging listeners.
        topScrollListener = ScrollStateListener(binding.rvModule, viewModel::setShowPanel)
        binding.rvModule.addOnScrollListener(topScrollListener)


        val bundle = arguments
        if (bundle != null) {
            val tab = bundle.getString("tab", "")
            if (tab.isNotEmpty()) {
                when (tab) {
                    "qoo10://moveHome" -> initHomeTab(bundle)
                    "qoo10://norviRel" -> initPickTab(bundle)
                    "qoo10://moveVideo" -> initVideoTab(bundle)
                    "qoo10://pelraDor" -> {
                        // A missing or empty "data" string skips the shop load; a parse failure is
                        // swallowed, leaving the list empty.
                        val response = bundle.getString("data", "")
                        if (response.isNotEmpty()) {
                            val type: Type = object : TypeToken<PelraDorViewObject>() {}.type
                            runCatching {
                                Gson().fromJson<PelraDorViewObject>(response, type)
                            }.onSuccess {
                                viewModel.setShopData(it)
                            }.onFailure {
                            }
                        }
                    }
                }
            }
        }
        // Observers are attached last because they read binding.rvModule.adapter, which must
        // already be set.
        setObserve()
    }

    private fun setObserve() {
        // Full list replacement; it also switches the root background to white when any item has
        // view type 213, and nothing here switches it back.
        viewModel.items_.observe(viewLifecycleOwner) { list ->
            if (list.any {
                    it.itemViewType == 213
                }) {
                binding.rootLayout.background = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.white))
            }

            (binding.rvModule.adapter as? MoveModuleAdapter)?.replaceItems(list)
        }

        // Keeps only RecyclerItems entries from the update payload; a payload that is not a list
        // becomes an empty list, and other update kinds are ignored.
        viewModel.pageState_.observe(viewLifecycleOwner) { updateInfo ->
            when (updateInfo) {
                is ListUpdate.ReplaceUpdate -> (binding.rvModule.adapter as? MoveModuleAdapter)?.replaceItems((updateInfo.data as? List<*>).orEmpty().filterIsInstance<RecyclerItems<*>>())
                is ListUpdate.InsertUpdate -> (binding.rvModule.adapter as? MoveModuleAdapter)?.addItems((updateInfo.data as? List<*>).orEmpty().filterIsInstance<RecyclerItems<*>>())
                else -> {
                }
            }
        }

        viewModel.loading_.observe(viewLifecycleOwner) {
            binding.loadingAnimation.visibility = if (it) View.VISIBLE else View.GONE
            // The progress image is loaded on every emission, including when the view is being
            // hidden.
            binding.loadingAnimation.loadImage(R.drawable.img_progress_06)
        }

        viewModel.totalSize_.observe(viewLifecycleOwner) {
            // Only the home tab creates pagingListener, so for other tabs this emission has no
            // effect.
            pagingListener?.setLastPage(it)
        }

        viewModel.videoTotalCount_.observe(viewLifecycleOwner) {
            videoTotal = it
        }

        viewModel.scrollEvent_.observe(viewLifecycleOwner) {
            // Resets the listener's counters and pageNumber together so the next load-more starts
            // again from page 1.
            resetPaging()
        }

        viewModel.refreshTrigger_.observe(viewLifecycleOwner) {
            // Only the resumed fragment scrolls, so other instances sharing this activity view
            // model ignore the trigger.
            if (isResumed) {
                binding.rvModule.scrollToPositionDelayed(runnable = null)
            }
        }

        clickViewModel.getClickEventDataWithHeader().observe(viewLifecycleOwner, ::onClickEventWithHeader)
    }

    private fun onClickEventWithHeader(eventWithHeader: EventHolder<*>) {
        // The handled flag lets several observers share one event while only the first with a
        // usable URL acts on it; events with an empty URL stay unhandled.
        if (!eventWithHeader.isHandled) {
            val data = eventWithHeader.event as NavigationDTOWithAnim
            if (!data.url.isNullOrEmpty()) {
                eventWithHeader.isHandled = true
                // A shared-element transition needs both the source view and an image URL;
                // otherwise the URL is opened with its headers only.
                if (data.view != null && data.imageUrl != null) {
                    AppUtils.routeUrlWithTransition(
                            requireActivity(),
                            data.headerMap,
                            data
                    )

                } else {
                    AppUtils.routeUrlWithExtras(
                            requireContext(),
                            data.url,
                            data.headerMap
                    )
                }
            }
        }
    }

    /**
     * Loads the first page directly, then installs the paging listener, which requests later pages
     * as the user scrolls near the end.
     */
    private fun initHomeTab(bundle: Bundle) {
        pageNumber = bundle.getInt("page_number", 0)
        pageSize = 12
        slotId = bundle.getInt("slotId", 0)
        viewModel.loadHomeSection(pageNumber, pageSize, slotId)
        setupPagingListener(pageSize)

        analyticsManager.setPageSlot(slotId)
        analyticsManager.trackScreenLowercase(requireActivity() as AppCompatActivity, "move_promotion")
        displayCurrentPage = true
    }

    private fun resetPaging() {
        pagingListener?.resetState()
        pageNumber = 1
    }

    private fun setupPagingListener(pageSize: Int) {
        val layoutManager = binding.rvModule.layoutManager as GridLayoutManager
        // The threshold of 6 is passed to PagingScrollListener; returning true from onLoadMore is
        // its signal that the load was accepted.
        pagingListener = object : PagingScrollListener(layoutManager, 6) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView): Boolean {
                viewModel.loadHomeSection(page, pageSize, slotId)
                return true
            }
        }
        pagingListener?.let {
            binding.rvModule.addOnScrollListener(it)
        } ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Maps the tab URL to the screen name used by the adapter; an unknown tab maps to "", and a
     * missing or empty tab leaves currentTab at "".
     */
    private fun parseTabArgument() {
        arguments?.let {
            var tab = it.getString("tab", "")
            if (tab.isNotEmpty()) {
                currentTab = when (tab) {
                    "qoo10://moveHome" -> "move_promotion"
                    "qoo10://norviRel" -> "my_pick_keywordlist"
                    "qoo10://moveVideo" -> "move_video_taglist"
                    "qoo10://pelraDor" -> "move_shop"
                    else -> ""
                }
            }
        }
    }

    private fun initPickTab(bundle: Bundle) {
        analyticsManager.trackScreenLowercase(requireActivity() as AppCompatActivity, "my_pick_keywordlist")
        initKeywordSearch(bundle)
        // Unlike the home tab, this load-more listener is not tied to totalSize_, so only the view
        // model decides when pages run out.
        setupKeywordLoadMore()
        displayCurrentPage = true
    }

    private fun initVideoTab(bundle: Bundle) {
        initVideoTag(bundle)
        setupTagLoadMore()
        analyticsManager.trackScreenLowercase(requireActivity() as AppCompatActivity, "move_video_taglist")
    }

    private fun setupKeywordLoadMore() {
        val layoutManager = binding.rvModule.layoutManager as GridLayoutManager
        // Requests the next pick page when fewer than 15 items remain below the visible area,
        // reusing the keyword stored by initKeywordSearch.
        loadMoreListener = object : EndlessScrollListener(layoutManager, visibleThreshold = 15) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                viewModel.loadPickPage(page, keyword)
            }
        }
        loadMoreListener?.let {
            binding.rvModule.addOnScrollListener(it)
        } ?: throw IllegalArgumentException("Required value was null.")
    }

    private fun setupTagLoadMore() {
        val layoutManager = binding.rvModule.layoutManager as GridLayoutManager
        loadMoreListener = object : EndlessScrollListener(layoutManager, visibleThreshold = 4) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // With no tag code there is nothing to query, so scroll-triggered loads are
                // dropped.
                if (tagCode.isNotEmpty()) {
                    viewModel.loadTagPage(page, tagCode = tagCode)
                }
            }
        }
        loadMoreListener?.let {
            binding.rvModule.addOnScrollListener(it)
        } ?: throw IllegalArgumentException("Required value was null.")
    }

    private fun initKeywordSearch(bundle: Bundle) {
        val keyword = bundle.getString("my_keyword", "")
        viewModel.setTitle(keyword)
        // Kept in a field because the load-more callback reads it later, after this bundle is no
        // longer in scope.
        this.keyword = keyword
        // Relies on the view model's default page number for the first request, so later pages
        // come only from the scroll listener.
        viewModel.loadPickPage(myKeyword = keyword)
    }

    private fun initVideoTag(bundle: Bundle) {
        val tagCode = bundle.getString("tag_code", "")
        val videoTagTitle = bundle.getString("video_tag_title", "")
        this.tagCode = tagCode
        // Only the video tab paints the list itself white here; other tabs change the root layout
        // instead, through the items observer.
        binding.rvModule.background = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.white))
        // A title "cats" is shown as "#cats"; an empty title leaves the current title unchanged.
        if (videoTagTitle.isNotEmpty()) {
            viewModel.setTitle("#$videoTagTitle")
        }

        viewModel.loadTagPage(tagCode = tagCode)
    }
}
