/*
 * Hosts the wish list screen: a three-page pager tied to tabs, a collapsing header whose height
 * depends on login state and on whether the sign-up banner was dismissed, and a filter bar driven
 * by the goods page. setUpViews builds the screen once per creation, taking the starting tab and
 * promotion flag from the intent, or from the saved bundle when onCreateSafe restores state. Pages
 * are found by their pager tag and told through MainScrollCallback when they become, or stop
 * being, the visible page. On each resume the header height is recomputed after the next layout
 * pass, and guests who have not closed the sign-up banner see it again.
 */
package net.sytador.common.shopping.wish.presentation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import app.databinding.MainBinding
import app.media.DimenUtil
import app.session.WishListCache
import app.util2.AppUtils
import app.util2.ConfigManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import net.sytador.common.R
import net.sytador.common.data.models.floatingevent.FloatingEventInfoData
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.wish.WishFilterToggle
import net.sytador.common.main.MainScrollCallback
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsViewModel
import net.sytador.common.views.BorderMode

@AndroidEntryPoint
class WishListActivity : Hilt_WishListActivity() {

    companion object {
        private const val GONE_VISIBILITY = View.GONE

        /**
         * Inverts the view model's toggle, treating a not-yet-set value as false, so the first tap
         * sets it to true.
         */
        private fun toggleGoodsSelection(wishGoodsViewModel: WishGoodsViewModel, view: View) {
            wishGoodsViewModel.setToggle(!(wishGoodsViewModel.getToggleLiveData().value ?: false))
        }

        /**
         * Position indexes tabTitles directly, so it must stay within the three titles; the pager
         * adapter's count of 3 keeps it in range.
         */
        private fun setTabTitle(activity: WishListActivity, tab: TabLayout.Tab, position: Int) {
            tab.text = activity.tabTitles[position]
        }

        /**
         * FragmentStateAdapter tags each page "f" plus its item id, which by default equals its
         * position, so this finds the page for tabIndex; if it is not added yet or does not
         * implement MainScrollCallback, nothing is notified.
         */
        private fun notifyCurrentFragment(activity: WishListActivity) {
            val fragment = activity.supportFragmentManager.findFragmentByTag("f" + activity.tabIndex) as? MainScrollCallback
            fragment?.onBarStateChanged(true, 0)
        }

        private fun openLinkPage(activity: WishListActivity, view: View) {
            AppUtils.routeUrlSimple(activity, ConfigManager.getInstance().getLoginUrl(activity, ""))
        }

        /**
         * Persists the dismissal first, so that applyLoginState reads the closed flag and, for a
         * guest, shrinks the header to the title height alone.
         */
        private fun dismissSignUpBanner(activity: WishListActivity, view: View) {
            AppPreferences.getInstance(activity).setWishLoginPopupClosed()
            activity.binding.contentFrame.visibility = GONE_VISIBILITY
            activity.applyLoginState(activity.binding)
        }

        private fun openSignUpUrl(activity: WishListActivity, signUpUrl: String, view: View) {
            AppUtils.routeUrlSimple(activity, signUpUrl)
        }
    }

    private lateinit var binding: MainBinding
    private var pagerAdapter: WishPagerAdapter? = null

    private var tabIndex: Int = 0
    private var isPromotion: Boolean = false
    /**
     * Set only by onCreateSafe when a saved bundle exists, and consumed by the next setUpViews
     * call.
     */
    private var restoringState = false

    /**
     * Titles are matched to pager pages by position: goods, brand, shop.
     */
    private val tabTitles = arrayOf("商品", "ブランド", "ショップ")

    private fun setUpViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wishlist)
        val isLoggedIn = LoginPreferences.getInstance(this).isLoggedIn()

        // Bottom view
        mRecentHistoryViewModel.getFirstItemImage().observe(this) { data ->
            if (data.foregroundType != BorderMode.INIT) {
                binding.bottomView.setFirstImageTodaysView(data)
            }
        }

        // When restoring saved state, tabIndex and isPromotion come from the saved
        // bundle and must not be replaced by intent extras. The flag is cleared so later calls
        // read the intent again.
        if (!restoringState) {
            // Without a saved bundle, the intent decides the first tab and promotion mode; both
            // default to off and tab 0.
            isPromotion = intent.getBooleanExtra("promotion", false)
            tabIndex = intent.getIntExtra("tab", 0)
        }
        // Cleared right after use, so any later setUpViews call reads the intent again.
        restoringState = false

        binding.lifecycleOwner = this
        val header = binding.header
        header.setTitle(getString(R.string.wishlist))
        header.initTracking(analyticsManager, providerFactory)
        header.setViewType("WISH")

        initViewModel(this, binding.bottomView)

        val lifecycle = lifecycle
        // adapter
        val adapter = WishPagerAdapter(supportFragmentManager, lifecycle)
        pagerAdapter = adapter

        binding.pager.adapter = adapter
        // Swiping is off, so pages change only through tab taps handled by the mediator or through
        // setCurrentItem.
        binding.pager.isUserInputEnabled = false
        binding.pager.offscreenPageLimit = 3 // Keep all tabs in memory

        // link pager with tab layout
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            setTabTitle(this, tab, position)
        }.attach()

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Starts at -1 so the first selection has no previous page to notify.
            private var selectedPage = -1

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (selectedPage >= 0) {
                    // The page being left is told its bar is no longer active before the new page
                    // is told it is, so at most one page holds the active state at a time.
                    val prevFrag =
                        supportFragmentManager.findFragmentByTag("f$selectedPage") as? MainScrollCallback
                    prevFrag?.onBarStateChanged(false, 0)
                }
                val fragment =
                    supportFragmentManager.findFragmentByTag("f$position") as? MainScrollCallback
                fragment?.onBarStateChanged(true, 0)
                selectedPage = position
            }
        })

        // set initial tab
        binding.pager.setCurrentItem(tabIndex)
        // Posted so the lookup runs after the current message, once the pager has had a chance to
        // add the page's fragment.
        binding.pager.post { notifyCurrentFragment(this) }

        binding.executePendingBindings()

        //wish update
        val isDirty = WishListCache.getInstance(this).isWishDirty()
        // The dirty flag is cleared before the refresh, so each mark triggers one reload; for
        // guests it stays set until a logged-in visit.
        if (isDirty && isLoggedIn) {
            WishListCache.getInstance(this).setWishDirty(false)
            mWishModel?.refreshGdNoCount()
            mWishModel?.loadWishCount()
        }
    }

    private fun applyLoginState(binding: MainBinding) {
        val isLoggedIn = LoginPreferences.getInstance(this).isLoggedIn()
        val closePopUp = AppPreferences.getInstance(this).isWishLoginPopupClosed()
        adjustBannerHeight(binding, isLoggedIn, closePopUp)
    }

    /**
     * The height is set inside a one-shot global layout listener because the navigation content
     * height is only known after layout. Example: a title height of 100px and a measured
     * navigation height of 150px give a guest with the banner open 250px; if the navigation has
     * not been measured yet (height 0), a fixed 200dp is used instead.
     */
    private fun adjustBannerHeight(binding: MainBinding, isLogin: Boolean, closePopUp: Boolean) {
        val context = binding.root.context
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val layoutParams = binding.collapsingToolbar.layoutParams
                var height = DimenUtil.getDimenPixel(context, R.dimen.wishlist_title_layout_height)

                val navigationContentHeight = binding.navigation.contentLayout.height

                // A guest who dismissed the banner keeps only the title height; a logged-in user
                // gets the title height plus the login popup height.
                if (!isLogin and closePopUp) {
                    // banner closed: title height only
                } else if (!isLogin) {
                    if (navigationContentHeight > 0) {
                        height += navigationContentHeight
                    } else {
                        height = AppUtils.scaleDp(context, 200f)
                    }
                } else {
                    height += DimenUtil.getDimenPixel(context, R.dimen.wish_login_popup_height)
                }

                layoutParams.height = height
                binding.collapsingToolbar.layoutParams = layoutParams
                // Removing itself makes each call adjust the height once; every resume registers a
                // fresh listener.
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun showSignUpBanner() {
        var signUpUrl = ""
        // Uses the first event whose type is "SIGNUP"; if the JSON is absent, empty or has no such
        // entry, signUpUrl keeps its initial value.
        val json =
            AppPreferences.getInstance(this).getMainEventContentsDataGuest()
        if (json != null) {
            val gson = Gson()
            val typeToken = object : TypeToken<List<FloatingEventInfoData>>() {
            }

            // Gson needs the TypeToken to keep the List element type, which generics would
            // otherwise lose at runtime.
            val list: List<FloatingEventInfoData>? =
                gson.fromJson(json, typeToken.type)
            if (!list.isNullOrEmpty()) {
                for (data in list) {
                    if (data.eventType == "SIGNUP") {
                        signUpUrl = data.eventUrl
                        break
                    }
                }
            }
        }

        val navigation = binding.navigation
        binding.contentFrame.visibility = View.VISIBLE
        navigation.titleText.visibility = View.VISIBLE
        navigation.actionText.text = getString(R.string.close)
        // Closing hides the banner for good through the stored preference, so later resumes skip
        // showSignUpBanner.
        navigation.closeButton.setOnClickListener { view ->
            dismissSignUpBanner(this, view)
        }

        navigation.subtitleText.setOnClickListener { view ->
            openSignUpUrl(this, signUpUrl, view)
        }

        // The title opens the configured login URL, while the subtitle opens the sign-up event URL
        // found above.
        navigation.titleText.setOnClickListener { view -> openLinkPage(this, view) }
    }

    fun setAppBarExpanded(isExpand: Boolean) {
        binding.appBar.setExpanded(isExpand)
    }

    fun updateFilterBar(
        isShow: Boolean,
        filterToggle: WishFilterToggle?,
        wishGoodsViewModel: WishGoodsViewModel
    ) {
        val gradientDrawable: GradientDrawable
        if (isShow) {
            binding.bannerFrame.visibility = View.VISIBLE
            val binding = binding
            // A promotion value of "Y" hides the search box and shows the tab container instead,
            // the same split setPromotionMode(true) applies.
            val searchVisibility =
                if (wishGoodsViewModel.getPromotionYn() == "Y") GONE_VISIBILITY else View.VISIBLE
            binding.searchLayout.visibility = searchVisibility
            binding.tabContainer.visibility =
                if (wishGoodsViewModel.getPromotionYn() == "Y") View.VISIBLE else GONE_VISIBILITY
            binding.titleText.text = filterToggle?.filterText

            binding.countText.text = filterToggle?.filterText

            // The layout must give tabContainer a GradientDrawable background, or this cast
            // throws; the background color must be a string Color.parseColor accepts, or parsing
            // throws.
            gradientDrawable = binding.tabContainer.background as GradientDrawable
            gradientDrawable.cornerRadius = AppUtils.dpToPxContext(this, 20f).toFloat()

            filterToggle?.backgroundColor?.let {
                gradientDrawable.setColor(Color.parseColor(it))
            }
            binding.tabContainer.background = gradientDrawable
        } else {
            binding.bannerFrame.visibility = GONE_VISIBILITY
        }
        // The click handler is attached whether or not the bar is shown, so it is in place once
        // setFilterVisible shows the bar again.
        binding.bannerFrame.setOnClickListener { view ->
            toggleGoodsSelection(
                wishGoodsViewModel,
                view
            )
        }
    }

    /**
     * Reflects the intent extra or the restored bundle; setPromotionMode does not change it.
     */
    fun getIsPromotion(): Boolean {
        return isPromotion
    }

    override fun recodeReferer(setTrackingData: Boolean) {
    }

    fun setFilterVisible(isShow: Boolean) {
        binding.bannerFrame.visibility = if (isShow) View.VISIBLE else GONE_VISIBILITY
    }

    /**
     * Changes visibility only; the stored isPromotion value is left as is.
     */
    fun setPromotionMode(isPromotion: Boolean) {
        if (isPromotion) {
            binding.searchLayout.visibility = GONE_VISIBILITY
            binding.tabContainer.visibility = View.VISIBLE
        } else {
            binding.searchLayout.visibility = View.VISIBLE
            binding.tabContainer.visibility = GONE_VISIBILITY
        }
    }

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        if (savedInstanceState != null) {
            // Flags setUpViews to keep these restored values rather than the intent extras.
            restoringState = true
            isPromotion = savedInstanceState.getBoolean("is_promotion", false)
            tabIndex = savedInstanceState.getInt("tab_index", 0)
        }
        setUpViews()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        isPromotion = savedInstanceState.getBoolean("is_promotion", false)
        tabIndex = savedInstanceState.getInt("tab_index", 0)
        // Jumps without animation; the page callback then moves the active bar state to the
        // restored page.
        binding.pager.setCurrentItem(tabIndex, false)
    }

    override fun onResumeSafe() {
        super.onResumeSafe()
        val isLoggedIn = LoginPreferences.getInstance(this).isLoggedIn()
        val closePopUp = AppPreferences.getInstance(this).isWishLoginPopupClosed()
        // Guards against a resume before setUpViews has assigned the binding.
        if (::binding.isInitialized) {
            // Passes the login state into the layout's binding variable.
            binding.isEnabled = isLoggedIn
            adjustBannerHeight(binding, isLoggedIn, closePopUp)
            // The banner is shown only to guests who have not dismissed it.
            if (!isLoggedIn and !closePopUp) {
                showSignUpBanner()
            }
        }
        analyticsManager.sendScreenView(this, "my_wishlist")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("is_promotion", isPromotion)
        val tabs = binding.tabs
        // Saves the tab selected now rather than the tab the screen opened on, so a restore
        // returns to where the user was.
        outState.putInt("tab_index", tabs?.selectedTabPosition ?: 0)
        super.onSaveInstanceState(outState)
    }
}
