/*
 * Runs a seller's shop screen: a collapsing header with the shop's info, a tab strip paired with a
 * pager of fragments, a filter and sort panel that slides up from below the screen, a tab tooltip
 * and coupon dialogs. onCreateSafe builds the binding, installs a single home tab and asks the
 * shop view model to load unless a saved tab could be reselected. The view-model flows then come
 * back through collectors that call bindShopInfo, showCouponDialog and showAlert. savedHeight is
 * shared by openPanel, closePanel, the dim view and back press, and popupPair keeps more than one
 * coupon dialog from opening at a time.
 */
package net.sytador.common.shopping.move.sellershop

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcel
import android.view.Display
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.MaterialShapeDrawable
import couponui.CouponDialogFactory
import composedialog.ComposeDialogHelper
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.IconTextBinding
import app.databinding.MoveMainBinding2
import coupon.view.CouponDownloadDialog
import app.context.ContextUtils.hideKeyboard
import app.context.setDebouncedClick as setOnSingleClickListener
import filter.FilterToggleFragment
import app.keyboard.KeyboardHeightPopup
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import net.sytador.common.R
import net.sytador.common.domain.models.coupon.CouponDownloadViewObject
import net.sytador.common.shopping.move.PageSelectionListener
import net.sytador.common.move.domain.models.filterpopup.MoveFilterOrderData
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopViewObject
import net.sytador.common.move.domain.models.sellershop.ShopPopupInfoViewObject
import net.sytador.common.move.domain.models.sellershop.TabMenuViewObject
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel
import net.sytador.common.shopping.move.FragmentTabAdapter
import net.sytador.common.shopping.move.MoveTabSelectionListener
import net.sytador.common.shopping.move.TabPageSyncListener
import net.sytador.common.shopping.move.common.MoveSharePopupFragment
import net.sytador.common.shopping.move.filterpopup.MoveFilterInterface
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveCouponViewModel
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel
import net.sytador.common.views.AppBarStateListener
import net.sytador.common.views.BorderMode
import app.util2.ImageRequestData as ImageLoadRequest
import app.util2.AppUtils.dpToPxContext as convertDimension
import app.util2.ImageLoader.loadImage
import app.util2.AppUtils.routeUrlSimple as openUri

@AndroidEntryPoint
class MoveSellerShopActivity : Hilt_MoveSellerShopActivity() {
    companion object {
        /**
         * Marks that no tab position was requested. setupTabMenu then uses the adapter's own
         * selected index, and scrollTabLayout does not scroll because the value is not above 0.
         */
        private const val NO_INDEX = -1
    }

    /**
     * Assigned in initBinding, which must run before setupListeners, addHomeTab and the observers,
     * because each of them reads the binding.
     */
    internal lateinit var binding: MoveMainBinding2

    /**
     * Kept as Lazy holders and read through the getters below, so each view model is created on
     * first access.
     */
    private val shopModelLazy = viewModels<MoveSellerShopViewModel>()
    private val moveCouponModelLazy = viewModels<MoveCouponViewModel>()
    private val couponModelLazy = viewModels<CouponViewModel>()
    /**
     * Duration in milliseconds for every filter panel slide; slideFilterPanel turns it into the
     * ValueAnimator duration.
     */
    private val animDuration = 300
    /**
     * Last top margin handed to openPanel or closePanel. A dim view tap or a back press slides the
     * panel down from this margin.
     */
    private var savedHeight: Int = 0
    /**
     * Holds the dialog returned by ComposeDialogHelper.showDialog. Its dismiss callback sets it
     * back to null, and showCouponDialog opens a new dialog only while this is null or its dialog
     * is not showing.
     */
    private var popupPair: Pair<Dialog?, Any?>? = null
    private var layoutWatcher: KeyboardHeightPopup? = null
    /**
     * The page and tab listeners are kept so that they are added only once, however often
     * setupTabMenu rebuilds the tabs.
     */
    private var pageChangeListener: TabPageSyncListener? = null
    private var tabSelectListener: MoveTabSelectionListener? = null
    /**
     * Created on the first setupTabMenu call and reused after that. Code that may run before then
     * wraps access in runCatching, because reading an unset lateinit throws.
     */
    internal lateinit var tabAdapter: FragmentTabAdapter<TabMenuViewObject>

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)

        // A missing extra becomes an empty string, which still goes to the home tab and to the
        // load request.
        val url = intent.getStringExtra("sellershop_url") ?: ""
        val currentCid = getSavedCid(savedInstanceState)
        // True only when a cid was saved and the view model's selectTabIfPresent accepts it. In
        // that case no new load is requested, and the view model's existing state is reused.
        val restored = restoreSelectedShop(savedInstanceState)

        layoutWatcher = KeyboardHeightPopup(this)
        // The listener added here turns keyboard height changes into a visible-height value on the
        // shop view model.
        layoutWatcher!!.addKeyboardListener(createKeyboardListener())

        initBinding(url)
        setupListeners()
        addHomeTab(url)

        // On a first launch, or when the saved tab is not found, the shop is loaded with the saved
        // cid so that the same tab can be selected again.
        if (!restored) {
            loadShop(url, currentCid)
        }
        // The observers are registered after the load request. The collectors run in
        // lifecycleScope, so they stop when the activity is destroyed.
        observeWishData()
        observeTabMenu()
        observeViewModels()
    }

    override fun onResumeSafe() {
        super.onResumeSafe()

        // A screen view is sent on every resume, not only on first creation.
        trackScreen()
        layoutWatcher?.onResume()
    }

    override fun onPause() {
        super.onPause()

        layoutWatcher?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the cid of the tab behind the current pager page. runCatching skips saving when
        // the adapter is not set yet, and getSavedCid then returns null.
        runCatching {
            val cid = tabAdapter.getTabItem(binding.viewPager.currentItem)?.cid
            outState.putString("current_cid", cid)
        }

        super.onSaveInstanceState(outState)
    }

    /**
     * Does nothing for this screen.
     */
    override fun recodeReferer(setTrackingData: Boolean) {
    }

    private fun createKeyboardListener() = object : KeyboardHeightPopup.OnKeyboardHeightListener {
        override fun onKeyboardHeightChanged(hRect: Int) {
            // The visible height is the root height minus the keyboard height; with a 2000 px root
            // and an 800 px keyboard, 1200 is reported.
            getSellerShopViewModel().setVisibleHeight(binding.root.height - hRect)
        }
    }

    private fun getSavedCid(savedInstanceState: Bundle?): String? {
        return savedInstanceState?.getString("current_cid", null)
    }

    private fun restoreSelectedShop(savedInstanceState: Bundle?): Boolean {
        val currentCid = getSavedCid(savedInstanceState)
        // Reads the same "current_cid" key as getSavedCid and returns false when no cid was saved.
        return currentCid?.let { getSellerShopViewModel().selectTabIfPresent(it) } ?: false
    }

    /**
     * The wish view model the base activity holds, for the coupon and wish dialog callbacks.
     */
    internal val wishModel get() = mWishModel

    internal fun getSellerShopViewModel() = shopModelLazy.value
    internal fun getMoveCouponViewModel() = moveCouponModelLazy.value
    private fun getCouponViewModel() = couponModelLazy.value

    private fun initBinding(url: String) {
        binding = DataBindingUtil.setContentView(this, R.layout.move_main)

        // Pushes each first recent-history image into the todays view, except images whose
        // foreground type is still INIT.
        mRecentHistoryViewModel.firstItemImage.observe(this) { storyImage ->
            if (storyImage.foregroundType != BorderMode.INIT) {
                binding.todaysView.setFirstImageTodaysView(storyImage)
            }
        }

        // Setting the lifecycle owner lets LiveData expressions in the layout update on their own.
        binding.lifecycleOwner = this

        binding.headerLayout.applyIconStyles()
        binding.headerLayout.setIconTint()
        binding.headerLayout.clearBackground()
        binding.headerLayout.initTracking(analyticsManager, providerFactory)

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, appBarState: AppBarStateListener.AppBarState) {
                // The title is only shown when the bar is collapsed.
                val titleName = shopModelLazy.value.getState()?.shopInfoData?.shopName ?: ""
                // The app bar state is emitted on every offset callback, before the header
                // switches between its collapsed look (title, icon styles, navigation) and its
                // expanded look.
                shopModelLazy.value.emitAppBarState(appBarState)

                if (AppBarStateListener.AppBarState.COLLAPSED == appBarState) {
                    binding.headerLayout.setTitle(titleName)
                    binding.headerLayout.applyIconStyles()
                    binding.headerLayout.setNavigationVisible(true)
                } else {
                    binding.headerLayout.setTitle("")
                    binding.headerLayout.clearBackground()
                    binding.headerLayout.setNavigationVisible(false)
                }

                // The tooltip follows the tab strip as the app bar scrolls, so it is repositioned
                // only while it is visible.
                if (binding.layoutTooltip.visibility == View.VISIBLE) {
                    positionTooltip()
                }
            }
        })

        initViewModel(this, binding.todaysView)
        setupWishView(this)

        applyClickListener(url)
    }

    private fun applyClickListener(url: String) {
        binding.networkErrorLayout.retryButton.setOnClickListener {
            // Retry reloads with no cid, so the view model picks the tab itself.
            loadShop(url)
        }
        binding.floatingButton.setOnClickListener {
            getSellerShopViewModel().triggerRefresh()
        }
        // The tooltip gets the seller customer number taken from the launch url before any shop
        // data arrives.
        binding.layoutTooltip.setSellCustNo(getSellerShopViewModel().resolveSellCustNo(url))
        binding.filterToggleLayout.setOnClickListener {
            // Tapping the filter toggle flips the current page's filter state; see
            // setWishShopAppreciationState.
            setWishShopAppreciationState()
        }
    }

    private fun setupListeners() {
        binding.filterDimView.setOnClickListener {
            // Tapping the dim area closes the panel, starting from the last saved margin.
            slideFilterPanel(false, animDuration, savedHeight, 0)
        }
        binding.filterPopupLayout.setActivity(this)

        var point = Point()
        var d: Display = windowManager.defaultDisplay
        d.getSize(point)

        var filterParam = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        // Parks the panel below the screen: with a 1920 px display height the top margin is 2020,
        // the same resting place that slideFilterPanel uses when closing.
        filterParam.topMargin = point.y + 100
        binding.filterPopupLayout.layoutParams = filterParam
    }

    private fun addHomeTab(url: String) {
        val title = getString(R.string.move_shop_home)
        val sellCustNo = getSellerShopViewModel().resolveSellCustNo(url)
        // Gives the pager one "home" tab built from the launch url, so there is a page before shop
        // data loads; bindShopInfo later replaces it with the shop's own tab menu.
        setupTabMenu(listOf(
                TabMenuViewObject("home", title, url, sellCustNo = sellCustNo))
        )
    }

    private fun observeViewModels() {
        // Each flow is handed to the collector that handles it: the shop state (shop info and the
        // error page), the shop's one-shot effects (the coupon list among them, shown as the coupon
        // dialog) and the coupon download effects.
        lifecycleScope.launch {
            // filterNotNull keeps the state collector from seeing a state that has not been set
            // yet.
            getSellerShopViewModel().getStateFlow().filterNotNull().collect(StateCollector(this@MoveSellerShopActivity))
        }
        lifecycleScope.launch {
            getSellerShopViewModel().getEffects().collect(EventCollector(this@MoveSellerShopActivity))
        }
        lifecycleScope.launch {
            getMoveCouponViewModel().getEffects().collect(CouponMessageCollector(this@MoveSellerShopActivity))
        }
        lifecycleScope.launch {
            getCouponViewModel().actionFlow.collect(CouponEffectCollector(this@MoveSellerShopActivity))
        }
    }

    private fun setupTabMenu(tabMenu: List<TabMenuViewObject>, cidIndex: Int = NO_INDEX, wishFilter: Map<String, String>? = null) {
        // Tabs are removed and rebuilt from tabMenu on every call; the adapter is kept.
        if (binding.tabLayout.tabCount > 0) {
            binding.tabLayout.removeAllTabs()
        }

        // Only on the first call: detaches any old adapter and listeners and removes fragments
        // already in the fragment manager, for example ones restored after recreation, before the
        // adapter is created. Each removal has its own runCatching, so one failed commit does not
        // stop the rest, and ifEmpty skips an empty list.
        if (!::tabAdapter.isInitialized) {
            binding.viewPager.adapter = null
            binding.viewPager.clearOnPageChangeListeners()
            binding.tabLayout.clearOnTabSelectedListeners()

            supportFragmentManager.fragments.ifEmpty { null }?.forEach { fragment ->
                runCatching {
                    supportFragmentManager.beginTransaction().remove(fragment).commit()
                }
            }
            tabAdapter = FragmentTabAdapter(supportFragmentManager, SellerShopPagerAdapter())
        }

        binding.viewPager.adapter = tabAdapter

        // Each menu entry becomes a tab with the icon_text custom view and a single-line label.
        // The "new" badge is shown only when isNew is set.
        tabMenu.forEach { menu ->
            val fragment = binding.tabLayout.newTab().setText(menu.title)
            fragment.setCustomView(R.layout.icon_text)

            val binding2 = IconTextBinding.bind(requireNotNull(fragment.customView))
            binding2.label.text = menu.title
            binding2.label.setSingleLine()

            if (menu.isNew) {
                binding2.rightIcon.setBackgroundResource(R.drawable.new_label_tab_background)
                binding2.rightIcon.visibility = View.VISIBLE
            }
            binding.tabLayout.addTab(fragment)
        }

        // The adapter gets the tabs and the sort parameters (an empty map when none are given)
        // before notifyDataSetChanged, so the pages are built with them.
        tabAdapter.setTabs(tabMenu)
        tabAdapter.setSortParams(wishFilter ?: emptyMap())
        tabAdapter.notifyDataSetChanged()

        if (pageChangeListener == null) {
            pageChangeListener = TabPageSyncListener(this, binding.tabLayout, binding.viewPager, helper = tabAdapter)
            binding.viewPager.addOnPageChangeListener(pageChangeListener!!)
        }

        if (tabSelectListener == null) {
            tabSelectListener = MoveTabSelectionListener(binding.viewPager, tabAdapter, this)
            binding.tabLayout.addOnTabSelectedListener(tabSelectListener!!)
        }

        // A requested position goes through getTabIndex. Without one, the adapter's selected index
        // is used. For example, NO_INDEX leads to getSelectedTabIndex.
        val selectCidIndex = if (cidIndex >= 0) {
            tabAdapter.getTabIndex(cidIndex)
        } else {
            tabAdapter.getSelectedTabIndex()
        }
        binding.viewPager.currentItem = selectCidIndex

        // Posted so that the scroll runs after the new tabs are laid out.
        binding.tabLayout.post { scrollTabLayout(cidIndex, binding) }

        // Tells the current page that it is selected, because moving the pager to its current item
        // may not fire a page change. The index is taken modulo the tab count, and runCatching
        // covers an empty tab list, where the modulo would throw.
        runCatching {
            val item = tabAdapter.getItem(binding.viewPager.currentItem % tabAdapter.getTabs().size)
            if (item is PageSelectionListener) {
                item.onSelectedPage(true, 0, false)
            }
        }
    }

    private fun scrollTabLayout(cidIndex: Int, binding: MoveMainBinding2) {
        // Only positions above 0 scroll the strip, so the first tab and NO_INDEX leave it where it
        // is.
        if (cidIndex > 0) binding.tabLayout.setScrollPosition(cidIndex, 0f, true)
    }

    /**
     * Does nothing for null or for an object equal to the one already bound. The first shop gets a
     * full header setup plus the tab build. Later shops update the binding and rebuild tabs only
     * when the tab count shrinks: going from 5 tabs to 3 rebuilds with NO_INDEX, going from 3 to 5
     * does not.
     */
    internal fun bindShopInfo(viewObject: MoveSellerShopViewObject?, cidIndex: Int, defaultFilter: Map<String, String>?) {
        if (viewObject != null && !isBindSameData(viewObject)) {
            if (!isBindedData()) {
                // A blank banner url counts as no banner. This decides when the tooltip appears:
                // after the banner image is ready, or right after the tabs when there is no
                // banner.
                val bannerImage = viewObject.shopSellerBannerInfo?.shopSellerBannerImage?.takeIf { it.isNotEmpty() }

                binding.shopInfoLayout.apply {
                    setShop(viewObject)
                    setWishViewModel(mWishModel)
                    setLabel("move_sellershop")

                    // Only the first two style names are shown as "#" tags, and a tag with no name
                    // is hidden.
                    viewObject.styleNames.firstOrNull()?.let {
                        tvStyleTag1.text = "#$it"
                        tvStyleTag1.visibility = View.VISIBLE
                    } ?: run {
                        tvStyleTag1.visibility = View.GONE
                    }

                    viewObject.styleNames.getOrNull(1)?.let {
                        tvStyleTag2.text = "#$it"
                        tvStyleTag2.visibility = View.VISIBLE
                    } ?: run {
                        tvStyleTag2.visibility = View.GONE
                    }

                    tvReviewCount.text = String.format(getString(R.string.move_search_item_reviews), viewObject.reviewCount)

                    val awardLabelBgColor = viewObject.awardLabelBgColor
                    // An empty color leaves the award label background as it is. A color that does
                    // not parse falls back to the red_fb4100 resource, drawn filled with 2 dp
                    // corners.
                    if (awardLabelBgColor.isNotEmpty()) {
                        val pointDrawable = MaterialShapeDrawable()
                        pointDrawable.setCornerSize(convertDimension(this@MoveSellerShopActivity, 2f).toFloat())
                        val color = runCatching { Color.parseColor(awardLabelBgColor) }
                                .getOrDefault(ContextCompat.getColor(this@MoveSellerShopActivity, R.color.red_fb4100))
                        pointDrawable.setTint(color)
                        pointDrawable.setPaintStyle(Paint.Style.FILL)
                        awardLabel.background = pointDrawable
                    }

                    if (bannerImage != null) {
                        ivBanner.apply {
                            val header = ImageLoadRequest(
                                imageView = this,
                                url = bannerImage,
                                context = this@MoveSellerShopActivity,
                                requestListener = object : RequestListener<Drawable> {
                                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                        // Returning false lets Glide put the drawable into the
                                        // view as usual. The tooltip waits for this so that it
                                        // appears once the header has its final size.
                                        showTooltip(viewObject.tabMenu)
                                        return false
                                    }

                                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                        // A failed banner load shows no tooltip from this path.
                                        return false
                                    }
                                }
                            )
                            loadImage(header)
                        }
                    }
                    // Both header buttons use the debounced click listener, so quick repeat taps
                    // do not open the popups twice.
                    ivInfo.setOnSingleClickListener {
                        showShopPopupInfo(viewObject.shopPopupInfo)
                    }
                    ivShare.setOnSingleClickListener {
                        setSharePopup(viewObject.shareUrl)
                    }
                    // Applies the new shop to the views at once, before the tabs are rebuilt
                    // below.
                    executePendingBindings()
                    setupTabMenu(viewObject.tabMenu, cidIndex, defaultFilter)

                    if (bannerImage == null) {
                        showTooltip(viewObject.tabMenu)
                    }
                }
            } else {
                with(binding.shopInfoLayout) {
                    // When no shop was bound this is -1, which never exceeds a tab count.
                    val previousSize = getShop()?.tabMenu?.size ?: -1
                    if (previousSize > viewObject.tabMenu.size) {
                        setupTabMenu(viewObject.tabMenu, NO_INDEX, defaultFilter)
                    }

                    setShop(viewObject)
                    executePendingBindings()
                }
            }
        }
    }

    private fun isBindSameData(viewObject: MoveSellerShopViewObject): Boolean {
        // Compares with equals against the shop currently in the binding.
        return with(binding.shopInfoLayout.getShop()) { this == viewObject }
    }
    private fun isBindedData(): Boolean {
        return with(binding.shopInfoLayout.getShop()) { this != null }
    }

    private fun loadShop(url: String, cid: String? = null) {
        // Loading goes through the view model event; the result comes back through the state
        // collector.
        getSellerShopViewModel().emitEvent(MoveSellerShopViewModel.ViewEvent.LoadInitData(url, cid))
    }

    private fun trackScreen() {
        analyticsManager.sendScreenView(this, "move_minishop_minishop", "move_minishop_minishop", true)
    }

    fun openPanel(selectedY: Int, filterHeight: Int) {
        // The panel slides up to selectedY, starting at filterHeight, or at the bottom of the
        // screen when filterHeight is 0.
        savedHeight = selectedY
        slideFilterPanel(true, animDuration, selectedY, filterHeight)
    }

    fun closePanel(changePositionY: Int) {
        savedHeight = changePositionY
        slideFilterPanel(false, animDuration, changePositionY, 0)
    }

    /**
     * Animates the panel's top margin, assigning the layout params on every frame so the layout
     * updates. Opening shows the dim view and starts at beforeHeightPos, or at the display height
     * when it is 0. Closing hides the dim view and runs to the display height plus 100: on a 1920
     * px display, closing from 600 goes from 600 to 2020 over the duration.
     */
    private fun slideFilterPanel(isUp: Boolean, durationMillis: Int, heightPosition: Int, beforeHeightPos: Int) {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)

        var slideAnimator: ValueAnimator? = null
        val filterParam = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)

        if (isUp) {
            binding.filterDimView.visibility = View.VISIBLE
            slideAnimator = if (beforeHeightPos != 0) {
                ValueAnimator.ofInt(beforeHeightPos, heightPosition)
            } else {
                ValueAnimator.ofInt(size.y, heightPosition)
            }
            slideAnimator.addUpdateListener { valueAnimator ->
                filterParam.topMargin = valueAnimator.animatedValue as Int
                binding.filterPopupLayout.layoutParams = filterParam
            }
        } else {
            binding.filterDimView.visibility = View.GONE
            slideAnimator = ValueAnimator.ofInt(heightPosition, size.y + 100)
            slideAnimator.addUpdateListener { valueAnimator ->
                filterParam.topMargin = valueAnimator.animatedValue as Int
                binding.filterPopupLayout.layoutParams = filterParam
            }
        }

        slideAnimator!!.duration = durationMillis.toLong()
        slideAnimator.start()
    }

    internal fun showFilterPopup(isShow: Boolean, orderType: String?, orderData: MoveFilterOrderData?, listener: MoveFilterInterface?) {
        if (isShow) {
            // The filter popup opens only when the order type, order data and listener are all
            // present; otherwise the call does nothing.
            if (orderType != null && orderData != null && listener != null) {
                binding.filterPopupLayout.showFilterPopup(orderData, listener, orderType, getSellerShopViewModel().resolveSellCustNo())
            }
        } else {
            // Closing from here starts the slide at margin 0, not at savedHeight.
            slideFilterPanel(false, animDuration, 0, 0)
        }
    }

    internal fun showSortPopup(isShow: Boolean, sortPosition: Int, listener: MoveFilterInterface?) {
        if (isShow) {
            if (listener != null) {
                binding.filterPopupLayout.showSortPopup(sortPosition, listener)
            }
        } else {
            slideFilterPanel(false, animDuration, 0, 0)
        }
    }

    private fun observeTabMenu() {
        lifecycleScope.launch {
            // Every tab menu emission offers the tooltip again.
            getSellerShopViewModel().getTabMenuFlow().collect { menuList ->
                showTooltip(menuList)
            }
        }
    }

    private fun observeWishData() {
        mWishModel!!.urlLiveData.observe(this) { couponMsg ->
            if (couponMsg!!.isNotEmpty()) {
                openUri(this, couponMsg)
                mWishModel?.clearUrl()
            }
        }
        // Each coupon list emission opens a new download dialog; confirming downloads that same
        // list and closes the dialog.
        mWishModel!!.getCouponList().observe(this) { couponList ->
            CouponDownloadDialog(this, getString(R.string.wish_item_coupon_download_title))
                .apply {
                    setOnConfirmListener {
                        mWishModel?.downloadCoupons(couponList)
                        dismiss()
                    }
                    show()
                }
        }
    }

    internal fun updateFilterButton() {
        getCurrentFilterFragment()?.let { fragment ->
            if ((fragment as? Fragment)?.isAdded != true) return@let
            val filterText = fragment.getFilterToggle()

            // When the fragment has no toggle text, the layout is hidden, but the on/off state
            // below is still applied.
            if (filterText == null) {
                binding.filterToggleLayout.visibility = View.GONE
            } else {
                binding.filterToggleLayout.visibility = View.VISIBLE
                binding.filterOffLayout.visibility = View.VISIBLE
                binding.filterOnLayout.visibility = View.GONE
                with(binding) {
                    filterOffText.text = filterText.filterText
                    filterOnText.text = filterText.filterText
                }
            }
            updateFilterToggle(fragment.isFilterSelected(), fragment)
        } ?: run {
            binding.filterToggleLayout.visibility = View.GONE
        }
    }

    private fun updateFilterToggle(isFilter: Boolean, filterFragment: FilterToggleFragment) {
        if (isFilter) {
            binding.filterOffLayout.visibility = View.GONE
            binding.filterOnLayout.visibility = View.VISIBLE

            // The on layout's background is expected to be a GradientDrawable; it gets 20 dp
            // corners and the fragment's background color. A null or unparsable color throws
            // inside the try, so the previous color stays.
            val drawable = binding.filterOnLayout.background as GradientDrawable
            with(drawable) {
                cornerRadius = convertDimension(this@MoveSellerShopActivity, 20F).toFloat()
                try {
                    val filterBackgroundColor = filterFragment.getFilterToggle()?.filterBackgroundColor
                    setColor(Color.parseColor(filterBackgroundColor))
                } catch (e: Throwable) {
                }
                binding.filterOnLayout.background = this
            }
        } else {
            binding.filterOffLayout.visibility = View.VISIBLE
            binding.filterOnLayout.visibility = View.GONE
        }
    }

    private fun getCurrentFilterFragment(): FilterToggleFragment? {
        return runCatching {
            val adapter = tabAdapter
            // Returns null when the adapter is not set, when there are no tabs, or when the
            // current page is not a FilterToggleFragment.
            val index = binding.viewPager.currentItem % adapter.getTabs().size
            adapter.getItem(index) as? FilterToggleFragment
        }.getOrNull()
    }

    private fun setSharePopup(sellShopUrl: String) {
        binding.filterPopupLayout.setSharePopupFragment(object: MoveSharePopupFragment.ItemSelectedHelper {
            // The channel code and the shop's share url are passed to the view model, which
            // handles the sharing.
            override fun onSnsSelected(channelCode: Char) {
                getSellerShopViewModel().shareToSns(this@MoveSellerShopActivity, channelCode, sellShopUrl)
            }

            // The helper is Parcelable, but writes nothing into the parcel.
            override fun writeToParcel(p0: Parcel, p1: Int) {
            }

            override fun describeContents(): Int = 0
        })
    }

    private fun setWishShopAppreciationState() {
        val filterFragment = getCurrentFilterFragment()
        if (filterFragment != null) {
            // The toggle view is updated first, then the fragment's filter flag, and then the
            // fragment clears and reloads its items with the new flag.
            val toSelect = !filterFragment.isFilterSelected()
            updateFilterToggle(toSelect, filterFragment)
            filterFragment.setFilterSelected(toSelect)
            filterFragment.clearItems()
            filterFragment.loadItems()
        }
    }

    private fun showShopPopupInfo(shopPopupInfo: ShopPopupInfoViewObject?) {
        // A shop without popup info opens nothing.
        shopPopupInfo?.let {
            binding.filterPopupLayout.showSellerShopInfo(it, object : MoveSellerShopDetailInfoFragment.ItemSelectedHelper {
                override fun onMailSelected(namedEmail: String) {
                    getSellerShopViewModel().sendEmail(this@MoveSellerShopActivity, namedEmail)
                }
                override fun onCallSelected(tel: String) {
                    getSellerShopViewModel().dialPhone(this@MoveSellerShopActivity, tel)
                }
                override fun onUrlSelected(url: String) {
                    // An empty url is ignored; mail and call choices go to the view model.
                    if (url.isNotEmpty()) {
                        openUri(this@MoveSellerShopActivity, url)
                    }
                }

                override fun writeToParcel(p0: Parcel, p1: Int) {
                }
            })
        }
    }

    private fun setupWishView(context: Context) {
        // Widens the wish button's touch area to at least 50 dp. At a density of 3 that is 150 px,
        // so a 90 x 90 px hit rect grows by 30 px on each side. Sides already larger are kept,
        // because the extra is coerced to at least 0.
        val couponImg = convertDimension(context, 50.0f)
        val ivShopWish = binding.shopInfoLayout.ivShopWish
        val parent = ivShopWish.parent as View
        // widens the wish button's touch area once its size is known
        OneShotPreDrawListener.add(parent) {
            val boundaries = Rect()
            ivShopWish.getHitRect(boundaries)
            val extraWidth = (couponImg - boundaries.width()).coerceAtLeast(0) / 2
            val extraHeight = (couponImg - boundaries.height()).coerceAtLeast(0) / 2
            boundaries.inset(-extraWidth, -extraHeight)
            parent.touchDelegate = TouchDelegate(boundaries, ivShopWish)
        }
    }

    private fun showTooltip(menuList: List<TabMenuViewObject>) {
        // Shown only while the tooltip reports isExpired, and only for the first tab whose tooltip
        // text is not empty. withIndex keeps that tab's position for the layout listener.
        if (binding.layoutTooltip.isExpired) {
            menuList.withIndex().find { it.value.tooltip.isNullOrEmpty().not() }?.let { tooltip ->
                binding.layoutTooltip.setText(tooltip.value.tooltip)
                // Once the tabs are laid out, the tooltip's arrow is set over the tab and the
                // tooltip is shown below the toolbar container.
                binding.tabLayout.viewTreeObserver.addOnGlobalLayoutListener(TabIndicatorLayoutListener(binding, tooltip, this))
            }
        }
    }

    internal fun showAlert(title: String, message: String) {
        // Shows the notice inside the filter popup layout instead of a separate dialog.
        binding.filterPopupLayout.showNoticePopup(title, message)
    }

    internal fun positionTooltip(real: Boolean = false) {
        // In real mode the anchor is the toolbar container's height plus a dimension offset, and
        // the tooltip is shown above it. Otherwise the anchor is the tab strip's screen y minus
        // its height plus another dimension offset, and the tooltip is only moved.
        val anchorY = if (real) {
            binding.toolbarContainer.height + resources.getDimensionPixelOffset(2131165790)
        } else {
            val tabHeight = binding.tabLayout.height
            val location = IntArray(2)
            binding.tabLayout.getLocationOnScreen(location)
            resources.getDimensionPixelOffset(2131165760) + (location[1] - tabHeight)
        }

        if (real) {
            binding.layoutTooltip.showAbove(anchorY)
        } else {
            binding.layoutTooltip.positionAbove(anchorY)
        }
    }

    internal fun showCouponDialog(viewObject: CouponDownloadViewObject?) {
        runCatching {
            // A new dialog opens only when none exists or the previous one is not showing. The
            // view model is told which coupon is showing before the dialog opens and is told null
            // on dismiss. runCatching drops any failure while showing.
            if (popupPair == null || popupPair?.first?.isShowing == false) {
                viewObject?.let {
                    getCouponViewModel().emitEvent(CouponViewModel.Event.UpdateShowingDownloadCoupon(it))
                    val rootLayout = binding.root.rootView
                    val onBtnClick: (String, Int, String?) -> Unit = { event, position, url ->
                        getCouponViewModel().requestMoveCouponDownload(event, position, url, it)
                    }
                    val dialogObject = CouponDialogFactory.create(it, getCouponViewModel(), onBtnClick)
                    popupPair = ComposeDialogHelper.showDialog(this@MoveSellerShopActivity, { popupPair = null
                        getCouponViewModel().emitEvent(CouponViewModel.Event.UpdateShowingDownloadCoupon(null))
                    }, rootLayout, keyListener = { _, keyCode, event ->
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && event.isCanceled.not()) {
                                getCouponViewModel().emitEvent(CouponViewModel.Event.OnBackPress)
                            }
                            true
                    }, cancelable = true, content = dialogObject)
                }
            }
        }
    }

    override fun onBackPressed() {
        // While the filter panel is open, indicated by the visible dim view, back closes the panel
        // from savedHeight instead of leaving the screen.
        if (View.VISIBLE == binding.filterDimView.visibility) {
            slideFilterPanel(false, animDuration, savedHeight, 0)
        } else {
            super.onBackPressed()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Only touch-down events are checked. A touch outside a focused EditText clears its focus,
        // moves focus to focusView, hides the keyboard and is consumed without being dispatched.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let { focus ->
                if (focus is EditText) {
                    val dest = Rect()
                    focus.getGlobalVisibleRect(dest)
                    if (!dest.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        focus.clearFocus()
                        binding.focusView.requestFocus()
                        hideKeyboard(this@MoveSellerShopActivity, focus)
                        return false
                    }
                }
            }
            // Any touch-down dismisses a visible tooltip. A touch inside it is consumed, and one
            // outside it carries on to normal dispatch.
            if (binding.layoutTooltip.visibility == View.VISIBLE) {
                val outRect = Rect()
                binding.layoutTooltip.getGlobalVisibleRect(outRect)

                if (outRect.contains(event.rawX.toInt(),event.rawY.toInt())) {
                    binding.layoutTooltip.dismiss()
                    return false
                } else {
                    binding.layoutTooltip.dismiss()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
