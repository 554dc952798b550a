/*
 * Shows a scrolling grid of sections backed by a view model chosen by the "apiName" argument, and
 * keeps sticky headers, paging and brand-ad reloads in step with scrolling. onViewCreated reads
 * apiName, then calls setupFragment and initView. initView builds the adapter, registers the
 * scroll listeners and subscribes to the view model's LiveData and flows. An activity-scoped
 * MainViewModel carries state shared with the host: the leave time, the brand-ad refresh flag and
 * whether any dialog is showing. Only the "GetVelraVexHome" instance records the leave time and
 * checks brand-ad rows.
 */
package net.sytador.common.main.velravex

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import app.context.ContextUtils
import app.media2.ItemCallback
import app.point.showFullScreenDialog
import app.belvavik.VelraVexAdapter
import app.belvavik.ShortCutDialog as createShortCutDialog
import app.ui.theme.AppLocals.provideAppLocals
import velravex.holder.GroupPromotionBrandListView
import section.SectionId
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.launch
import net.sytador.common.AppInitializer
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.module.BeautyPromotionListVO
import net.sytador.common.main.BackToTopScrollListener
import net.sytador.common.main.MainScrollCallback
import net.sytador.common.main.viewmodel.MainViewModel
import net.sytador.common.shopping.activities.ShoppingMainActivity

/**
 * Hilt injects beautyVMCreator while the fragment attaches, so it is set before onViewCreated runs
 * initViewModel.
 */
@AndroidEntryPoint
class VelraVexFragment : Hilt_VelraVexFragment(), MainScrollCallback, ItemCallback {
    companion object {
        @JvmStatic
        fun newInstance(api: String?): VelraVexFragment {
            // The name is stored under "apiName". A null api becomes "" when onViewCreated reads
            // it back.
            val args = Bundle()
            args.putString("apiName", api)
            val fragment = VelraVexFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Turns an apiName into the factory initViewModel passes to ViewModelProvider.
     */
    @Inject
    lateinit var beautyVMCreator: (String) -> ViewModelProvider.Factory
    /**
     * Scoped to the activity, so every fragment in the same activity shares this instance and its
     * leave-time, brand-ad and dialog state.
     */
    private val mainViewModel: MainViewModel by lazy { ViewModelProvider(requireActivity())[MainViewModel::class.java] }
    /**
     * Set on the first onBarStateChanged with displayCurrentPage true. After that, the promotion
     * refresh there is skipped.
     */
    private var firstDisplayDone = false
    /**
     * Kept on the fragment, not the view, so initView reuses it when the view is recreated.
     */
    private var adapter: VelraVexAdapter? = null
    /**
     * Holds the shortcut dialog returned by showFullScreenDialog and is reset to null in its
     * onDismiss. A new dialog opens only while this is null or not showing.
     */
    private var pendingDialog: Pair<Dialog?, Any?>? = null
    private var layoutManager: GridLayoutManager? = null
    private var apiName = ""
    /**
     * Login state seen at the last initView or onResume. onResume compares it against the current
     * value.
     */
    private var loggedIn = false
    /**
     * Mirrors the displayCurrentPage value last passed to onBarStateChanged.
     */
    private var isActive = false

    override fun onPause() {
        // Only the GetVelraVexHome instance records a leave time; onResume and the brand ad
        // scroll listener read it back.
        if (apiName.equals("GetVelraVexHome", ignoreCase = true)) {
            mainViewModel.setLastLeaveTime(System.currentTimeMillis())
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        //로그인 여부가 변했는지 확인 처리
        val loggedIn = LoginPreferences.getInstance(context).isLoggedIn
        // initView has just stored the login state, so the first resume refreshes only if login
        // changed in between. On a change the list jumps to the top and reloads.
        if (this.loggedIn != loggedIn) {
            this.loggedIn = loggedIn
            resetToTop()
            beautyViewModel?.refresh()
        }
        //한번 다녀오게 됐을 경우에는 브랜드 광고 리스너 등록시켜주어야 함
        if (apiName.equals("GetVelraVexHome", ignoreCase = true)) {
            mainViewModel.setRefreshBrandAd(System.currentTimeMillis())
            if (mainViewModel.getRefreshBrandAd()) {
                // With no grid layout manager, both ends are 0, so only position 0 is checked.
                val firstVisible: Int = layoutManager?.findFirstVisibleItemPosition() ?: 0
                val lastVisible: Int = layoutManager?.findLastVisibleItemPosition() ?: 0
                // Tries view type 77, then 78. The first adapter position of that type that lies
                // in the visible range triggers the reload. The break keeps it to one reload per
                // resume. Example: visible 3..9 and type-77 positions [1, 5] picks 5.
                val viewTypes = listOf(77, 78)
                for (viewType in viewTypes) {
                    val index = adapter?.positionsOfViewType(viewType)
                        ?.firstOrNull { it in firstVisible..lastVisible }
                    if (index != null) {
                        setListenersEnabled(true)
                        beautyViewModel?.loadSections()
                        // The leave time is read before it is zeroed and then passed back as the
                        // new brand-ad refresh value.
                        val leaveTime = mainViewModel.getLastLeaveTime()
                        mainViewModel.setLastLeaveTime(0)
                        mainViewModel.setRefreshBrandAd(leaveTime)
                        break
                    }
                }
            }
        }
    }

    /**
     * Null when searchViewModel is not a VelraVexViewModel; every call made through it then does
     * nothing.
     */
    private val beautyViewModel: VelraVexViewModel?
        get() = searchViewModel as? VelraVexViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // apiName must be set before setupFragment and initView, because the view-model key and
        // the home-only listeners depend on it.
        apiName = arguments?.getString("apiName") ?: ""
        setupFragment(apiName)
        initView()
    }

    /**
     * On every scroll callback, passes the last visible position to reloadFromPosition.
     * RecyclerView also calls onScrolled after layout with dx and dy of 0.
     */
    private fun addLastVisibleListener(layoutManager: GridLayoutManager) {
        binding.recyclerView
            .addOnScrollListener(object : OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    beautyViewModel?.reloadFromPosition(lastVisibleItemPosition)
                }
            })
    }

    //한번 다녀오게 됐을 경우에는 브랜드 광고 리스너 등록시켜주어야 함
    private fun addBrandAdScrollListener(layoutManager: GridLayoutManager) {
        // Runs the same visible-range check as onResume on each scroll. initView adds it only for
        // "GetVelraVexHome".
        binding.recyclerView
            .addOnScrollListener(object : OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    if (mainViewModel.getRefreshBrandAd()) {
                        val firstVisible: Int = layoutManager.findFirstVisibleItemPosition()
                        val lastVisible: Int = layoutManager.findLastVisibleItemPosition()
                        val viewTypes = listOf(77, 78)
                        for (viewType in viewTypes) {
                            val index =
                                adapter?.positionsOfViewType(viewType)
                                    ?.firstOrNull { it in firstVisible..lastVisible }
                            if (index != null) {
                                setListenersEnabled(true)
                                beautyViewModel?.loadSections()
                                val leaveTime = mainViewModel.getLastLeaveTime()
                                mainViewModel.setLastLeaveTime(0)
                                mainViewModel.setRefreshBrandAd(leaveTime)
                                break
                            }
                        }
                    }
                }
            })
    }

    /**
     * Decides whether the sticky promotion header shows, and which child it shows, from the first
     * visible item.
     */
    private fun updateStickyVisibility() {
        val lm = layoutManager ?: return
        val firstVisiblePos = lm.findFirstVisibleItemPosition()

        // sticky category가 필요한 viewType인지 확인
        lm.findViewByPosition(firstVisiblePos) ?: return
        val item = adapter?.getItem(firstVisiblePos)
        // A section id exists only when the first visible item has view type 88 and is a
        // BeautyPromotionListVO. It is built from 88 and the slot number, so it can match the
        // SectionId tags added from promotionSectionMap.
        val sectionId: SectionId? =
            if (adapter?.getItemViewType(firstVisiblePos) == 88) {
                // brand View
                (item as? BeautyPromotionListVO)?.let {
                    SectionId(
                        88,
                        it.getSlotNo()
                    )
                }
            } else {
                null
            }

        val shouldShowCategory = if (sectionId != null) {
            val mainTabTopDimen = ContextUtils.getContextOrNull(this)?.resources?.getDimensionPixelOffset(2131165791) ?: 0
            val stickyHeight = ContextUtils.getContextOrNull(this)?.resources?.getDimensionPixelOffset(2131165786) ?: 0
            val categoryTop = lm.findViewByPosition(firstVisiblePos)?.top ?: 0
            val categoryBottomVisible = lm.findViewByPosition(firstVisiblePos)?.bottom ?: 0
            // Visible height is the bottom minus the top clamped at 0. Example: top -120, bottom
            // 300, offset 100, sticky height 80 gives -120 <= -100 and 300 >= 80, so the header
            // shows.
            val categoryVisibleVisible = categoryBottomVisible - max(categoryTop, 0)

            categoryTop <= -mainTabTopDimen && categoryVisibleVisible >= stickyHeight
        } else false

        if (shouldShowCategory) {
            // 해당 sectionId 카테고리만 VISIBLE, 나머지 모두 GONE
            var foundMatch = false
            // Only the child whose tag equals sectionId stays visible. If no child matches, the
            // whole container is hidden.
            binding.stickyHeader.children.forEach { child ->
                val tagSectionId = child.tag as? SectionId
                if (tagSectionId == sectionId) {
                    child.visibility = View.VISIBLE
                    foundMatch = true
                } else child.visibility = View.GONE
            }
            binding.stickyHeader.visibility = if (foundMatch) View.VISIBLE else View.GONE
        } else {
            // 모두 GONE
            binding.stickyHeader.children.forEach { view -> view.visibility = View.GONE }
            binding.stickyHeader.visibility = View.GONE
        }
    }

    private fun initView() {
        // The view model gets the context only when one is available.
        ContextUtils.getContextOrNull(this)?.let { beautyViewModel?.attachContext(it) }

        loggedIn = LoginPreferences.getInstance(context).isLoggedIn

        // The adapter is built only when beautyViewModel is non-null, so otherwise it and the
        // later adapter calls stay null.
        if (adapter == null) {
            beautyViewModel?.let { adapter = VelraVexAdapter(it, wishViewModel, this) }
        }
        // A null here, when the layout manager is not a grid, skips the paging and brand-ad
        // listeners below.
        layoutManager = binding.recyclerView.layoutManager as? GridLayoutManager
        adapter?.setAllowSelect(true)
        adapter?.setupSpanLookup(layoutManager, ContextUtils.getContextOrNull(this))

        //스크롤
        scrollHelper = BackToTopScrollListener(ContextUtils.getContextOrNull(this), this, binding.recyclerView, binding.topButton)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(scrollHelper)
        layoutManager?.apply {
            addLastVisibleListener(this)
            if (apiName.equals("GetVelraVexHome", ignoreCase = true)) addBrandAdScrollListener(this)
        }
        // Shows stickyCategory only while the first visible item is the first position of view
        // type 85 and its top has scrolled past the offset with at least the sticky height still
        // visible. Each call then also refreshes the promotion header.
        binding.recyclerView.addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = this@VelraVexFragment.layoutManager ?: return
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val adapter = this@VelraVexFragment.adapter ?: return
                val categoryVisibleNum = adapter.indexOfViewType(85)
                val view = layoutManager.findViewByPosition(firstVisiblePosition) ?: return
                if (categoryVisibleNum != -1 && categoryVisibleNum == firstVisiblePosition) {
                    val mainTabTopDimen = ContextUtils.getContextOrNull(this@VelraVexFragment)?.resources?.getDimensionPixelOffset(2131165788) ?: 0
                    val stickyHeight = ContextUtils.getContextOrNull(this@VelraVexFragment)?.resources?.getDimensionPixelOffset(2131165786) ?: 0
                    val categoryTop = view.top
                    val categoryBottomVisible = view.bottom
                    val categoryVisibleVisible = categoryBottomVisible - max(categoryTop, 0)
                    binding.stickyCategory.visibility = if (categoryTop <= -mainTabTopDimen && categoryVisibleVisible >= stickyHeight) View.VISIBLE else View.GONE
                } else {
                    binding.stickyCategory.visibility = View.GONE
                }
                updateStickyVisibility()
            }
        })

        //베스트 셀러 카테고리
        beautyViewModel?.getBestSellerLiveData()?.observe(viewLifecycleOwner, Observer { data ->
            if (data != null) {
                binding.stickyCategory.bind(
                    data,
                    { _, item -> beautyViewModel?.loadBestSeller(item.value ?: "", "") },
                    beautyViewModel!!
                )
            }
        })

        // Scrolls only when take() yields a position. It places that item at offset 0 and hides
        // the sticky category. GridLayoutManager is a LinearLayoutManager, so the cast fits the
        // grid.
        beautyViewModel?.scrollRequests?.observe(viewLifecycleOwner) { event ->
            event.take()?.let { position ->
                val lm = binding.recyclerView.layoutManager as? LinearLayoutManager
                lm?.scrollToPositionWithOffset(position, 0)
                binding.stickyCategory.visibility = View.GONE
            }
        }


        //dialog
        mainViewModel.isShowAnyDialog().observe(viewLifecycleOwner, Observer { result: Pair<Boolean, Boolean>? ->
            when (result?.first) {
                true -> setListenersEnabled(false)
                false -> if (isResumed) {
                    setListenersEnabled(!result!!.second)
                    val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
                    updateVisibleItemState(layoutManager, null)
                }
                null -> Unit
            }
        })

        //short cut
        viewLifecycleOwner.lifecycleScope.launch {
            // For each non-empty goods emission, opens a full-screen shortcut dialog unless one is
            // already showing. showAnyDialog(true, false) then disables the listeners through the
            // observer above, and onDismiss reports (false, false) to re-enable them.
            beautyViewModel?.getGoodsFlow()?.collect { goods ->
                if (goods.isNotEmpty() && (pendingDialog == null || pendingDialog?.first?.isShowing == false)) {
                    val activity = requireActivity()
                    val contentView = binding.root
                    val shortcutContent = beautyViewModel?.let {
                        createShortCutDialog(it, goods) { url ->
                            beautyViewModel?.openUrl2(requireActivity(), url)
                        }
                    }
                    // Returns true, so the dialog consumes every key. Only an uncanceled back-key
                    // release calls notifyRefresh.
                    val listener = DialogInterface.OnKeyListener { _, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                            beautyViewModel?.notifyRefresh()
                        }
                        true
                    }
                    pendingDialog = showFullScreenDialog(
                        context = activity,
                        onDismiss = {
                            pendingDialog = null
                            mainViewModel.showAnyDialog(false, false)
                        },
                        rootView = contentView,
                        onKeyListener = listener,
                        onContent = shortcutContent,
                    )
                    mainViewModel.showAnyDialog(true, false)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Syncs the sticky header's children with the map keys: it removes views whose tag is
            // no longer a key and adds a compose view for each new key. Views for keys that remain
            // are not rebuilt, even if their data changed.
            beautyViewModel?.promotionSectionMap?.collect { sectionMap ->
                if (sectionMap.isEmpty()) binding.stickyHeader.clearViews()
                val sectionMapKeys = sectionMap.keys
                val currentKeys = binding.stickyHeader.children
                    .mapNotNull {
                        it.tag as? SectionId
                    }
                    .toSet()

                // 삭제할 것
                (currentKeys - sectionMapKeys).forEach { key ->
                    binding.stickyHeader.removeViewByTag(key)
                }

                // 추가할 것
                (sectionMapKeys - currentKeys).forEach { key ->
                    val data = sectionMap[key] ?: return@forEach
                    binding.stickyHeader.addComposeView(key) {
                        val context = LocalContext.current
                        val lazyListState = rememberLazyListState()
                        provideAppLocals(
                            context = context
                        ) {
                            GroupPromotionBrandListView(
                                data, key,
                                { _, pos, x -> beautyViewModel?.scrollToPromotion(key, pos, x) },
                                beautyViewModel!!,
                                lazyListState
                            )
                        }
                    }
                }

                updateStickyVisibility()
            }
        }
    }

    /**
     * The activity is the owner and apiName the key, so fragments in the same activity with the
     * same apiName get the same VelraVexViewModel.
     */
    override fun initViewModel(apiName: String) {
        val owner = requireActivity()

        searchViewModel = ViewModelProvider(owner, beautyVMCreator(apiName))[apiName, VelraVexViewModel::class.java]
    }

    /**
     * Stops any fling first so it cannot carry on after the jump to position 0. It also resets the
     * helper's offset, then asks the host activity to hide the bottom tab and expand the header.
     */
    fun resetToTop() {
        binding.recyclerView.apply {
            stopScroll()
            scrollToPosition(0)
        }
        scrollHelper.setScrollOffset(0)

        (ContextUtils.getContextOrNull(this) as? ShoppingMainActivity)?.setBottomTabVisibility(View.GONE)
        (ContextUtils.getContextOrNull(this) as? ShoppingMainActivity)?.setHeaderExpanded(true)

        ContextUtils.getContextOrNull(this)?.let {
            analyticsHelper.logCustomEvent(it, "common_action", "top_up_${analyticsHelper.screenCategory}")
        }
    }

    /**
     * Returns the list's on-screen rectangle with its bottom raised by a dimension offset.
     * Example: a bottom of 1800 with an offset of 150 gives 1650.
     */
    override fun getScrollBounds(): Rect {
        val visibleBounds = Rect()
        binding.recyclerView.getGlobalVisibleRect(visibleBounds)
        val offset = resources.getDimensionPixelOffset(2131165276)
        visibleBounds.bottom -= offset
        return visibleBounds
    }

    /**
     * Each time the page is shown, the fragment becomes the activity's current fragment and the
     * login state and top button are refreshed. The first showing also refreshes data when the
     * promotion flag is "Y".
     */
    override fun onBarStateChanged(displayCurrentPage: Boolean, delayTime: Int) {
        isActive = displayCurrentPage
        if (displayCurrentPage) {
            if ("Y".equals(AppInitializer.getPromotionFlag(), ignoreCase = true) && !firstDisplayDone && isAdded) {
                beautyViewModel?.refresh()
            }
            firstDisplayDone = true

            (ContextUtils.getContextOrNull(this) as? ShoppingMainActivity)?.currentFragment = this
            (ContextUtils.getContextOrNull(this) as? ShoppingMainActivity)?.refreshLoginState()
            scrollHelper.updateTopButton()
        }
    }
}
