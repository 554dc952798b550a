package net.sytador.common.newweb

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.GroupSheetDialog
import app.ui.dialog.MessageDialog
import app.ui.dialog.WishNameDialog
import app.util2.AppUtils
import net.sytador.common.AppInitializer
import net.sytador.common.main.MainTab
import net.sytador.common.main.ObservableWebView
import net.sytador.common.main.ScrollHeaderController
import net.sytador.common.main.ScrollHeaderListener
import net.sytador.common.mymain.ContextProvider
import net.sytador.common.newweb.recommend.WishRecommendBottomSheetFragment
import net.sytador.common.views.BorderMode
import net.sytador.common.views.CustomBalloonLayout
import net.sytador.common.views.MainBottomView
import net.sytador.common.views.option.OptionDrawer
import net.sytador.qlibrary.location.QLocationManager
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.web.QooWebChromeClient
import scroll.ScrollDirection
import java.io.Serializable
import kotlin.math.abs

@AndroidEntryPoint
open class ShoppingWebActivity : Hilt_ShoppingWebActivity(),
    QLocationManager.OnLocationManagerEventListener, Serializable, ContextProvider {

    private var titleView: TextView? = null
    private var bottomView: MainBottomView? = null
    private var optionDrawer: OptionDrawer? = null
    private var webChromeClient: QooWebChromeClient? = null
    private var closeButton: ImageView? = null
    private var bottomMenuType: MainTab? = null
    private var extraParams: Map<String, String>? = null
    private var webView: ObservableWebView? = null

    /**
     * An empty value means no coupon is applied, so the recommendation sheet is not offered.
     */
    private var appliedCouponNo = ""

    companion object {
        private fun positionBalloon(
            shareBtnLayout: ConstraintLayout,
            balloon: CustomBalloonLayout
        ) {
            val locations = IntArray(2)
            shareBtnLayout.getLocationOnScreen(locations)
            // Centers the balloon horizontally on the share button. For a button at screen x 100
            // that is 40 wide and a balloon 120 wide, x = 100 + 20 - 60 = 60.
            balloon.x =
                locations[0] + shareBtnLayout.width / 2.0f - balloon.width / 2.0f
        }
    }

    private fun setupScrollCallbacks() {
        val scrollHeaderController = ScrollHeaderController(webView, null, null)
        scrollHeaderController.setScrollHeaderListener(object : ScrollHeaderListener {
            override fun onScrollStateChanged(scrollState: ScrollDirection) {}
            override fun onBottomReached() {}
            override fun onTopTranslated(averageOffset: Float) {}
            override fun onEndReachedChanged(isReached: Boolean) {}
            override fun onTopAnimated(animValue: Float) {}
            override fun onBottomTranslated(averageOffset: Float) {}
            override fun onScrolled(scrollY: Int, isDragging: Boolean, toBottom: Boolean) {
                // Scrolls of 10 px or less in either direction are ignored. The drawer is only
                // ever shown here, never hidden.
                if (abs(scrollY) > 10 && this@ShoppingWebActivity.isSampleMode()) {
                    optionDrawer?.setVisibility(View.VISIBLE)
                }
            }

            override fun onBottomAnimated(animValue: Float) {
            }

            override fun onScrollReset() {
            }
        })
        webView?.setScrollViewCallbacks(scrollHeaderController)
    }

    private fun observeViewModels() {
        // The bottom bar marks the wish tab only for the wish list page. A null or empty URL
        // leaves no tab selected.
        val tabType = if (TextUtils.isEmpty(getRawLoadUrl())) {
            null
        } else if (getRawLoadUrl()!!.contains("/gmkt.inc/Mobile/My/WishList.aspx")) {
            MainTab.WISH
        } else {
            null
        }
        bottomMenuType = tabType

        bottomView?.run {
            setup(
                this@ShoppingWebActivity.getClickModel(),
                this@ShoppingWebActivity.getMRecentHistoryViewModel(),
                this@ShoppingWebActivity.getWishViewModel(),
                bottomMenuType,
                getAnalyticsManager(),
                getWriteAccessLogger(),
                this@ShoppingWebActivity
            )
        }

        getMRecentHistoryViewModel().getFirstItemImage().observe(this) {
            if (it.getForegroundType() != BorderMode.INIT) {
                getMBottomView()?.setFirstImageTodaysView(it)
            }
        }

        getClickModel().getClickEventData().observe(this) {
            // Events are marked handled before routing. A value that LiveData delivers again to a
            // new observer is then not routed a second time.
            if (it != null && !it.isHandled()) {
                it.setHandled(true)
                AppUtils.routeUrlSimple(
                    this@ShoppingWebActivity,
                    it.getEvent().getUrl()
                )
                getMBottomView()?.dismissBottomSheet()
            }
        }

        getClickModel().getClickEventDataWithHeader().observe(this) {
            if (it != null && !it.isHandled()) {
                it.setHandled(true)
                AppUtils.routeUrlWithExtras(
                    this@ShoppingWebActivity,
                    it.getEvent().getUrl(),
                    it.getEvent().getHeaderMap()
                )
                getMBottomView()?.dismissBottomSheet()
                runDismissRecommend()
            }
        }

        getClickModel().getMoveClickEventData().observe(this) {
            AppUtils.routeUrlSimple(this@ShoppingWebActivity, it)
            getMBottomView()?.dismissBottomSheet()
        }

        val params = mutableMapOf<String, String>()
        params["ProductList"] = "todaysview"
        extraParams = params

        getWishViewModel().getWishStateLiveData().observe(this) { state ->
            if (state == null || state.second) return@observe
            // When the recommendation sheet is visible, the wish feedback is anchored to the
            // sheet. Otherwise it is anchored to the window, where it would sit behind the sheet.
            if (getRecommendBottomSheet()?.isAdded == true && getRecommendBottomSheet()!!.isVisible) {
                AppUtils.postWishActionSilent(
                    getRecommendBottomSheet()!!.getView(), state.first,
                    getWishViewModel(), "Y".equals(couponYn, ignoreCase = true)
                )
            } else {
                AppUtils.postWishActionSilent(
                    getWindow().getDecorView(), state.first,
                    getWishViewModel(), "Y".equals(couponYn, ignoreCase = true)
                )
            }
        }

        getWishViewModel().getMoveLiveData().observe(this) {
            it?.let {
                AppUtils.postWishAction(
                    getWindow().getDecorView(), it,
                    getWishViewModel(), "Y".equals(couponYn, ignoreCase = true)
                )
            }
        }

        getWishViewModel().getWishLayerLiveData().observe(this) { state ->
            if (state == null) return@observe
            if (state.first) {
                if (state.second) {
                    runWishListLayer()
                } else {
                    // The recommendation sheet opens only with an applied coupon and a non-empty
                    // wish list. The tag lookup keeps a second sheet from stacking on one already
                    // shown. The tag must match the one used in show() below.
                    if (!TextUtils.isEmpty(appliedCouponNo) &&
                        !wishGoodsList.isNullOrEmpty() &&
                        supportFragmentManager.findFragmentByTag("WishRecommendBottomSheetDialog") == null
                    ) {
                        setWishSheet(
                            WishRecommendBottomSheetFragment.newInstance(
                                getWishViewModel(), getClickModel(),
                                appliedCouponNo, wishGoodsList!!
                            )
                        )
                        getRecommendBottomSheet()!!.show(
                            supportFragmentManager,
                            "WishRecommendBottomSheetDialog"
                        )
                    }
                }
            }
        }

        getWishViewModel().getRecentLiveData().observe(this) {
            // The group sheet is shown in both branches. The move flag only decides whether
            // deferred init runs or the recommendation sheet is dismissed first. A null value
            // throws at it!!.
            if (getWishViewModel().isMoveFlag) {
                runDeferredInit()
            } else {
                runDismissRecommend()
            }
            val sheetDialog = GroupSheetDialog(
                this@ShoppingWebActivity, getWishViewModel(), it!!, false
            )
            sheetDialog.setListener(OptionDrawerListener(this@ShoppingWebActivity))
            getWishViewModel().setShowingDialog(true)
            sheetDialog.show()
        }

        getWishViewModel().getEmptyLiveData().observe(this) {
            // The emitted flag also becomes the showing-dialog state. True opens the name dialog,
            // which refreshes the wish groups when dismissed. False shows a confirmation instead.
            getWishViewModel().setShowingDialog(it!!)
            if (it) {
                WishNameDialog(
                    this@ShoppingWebActivity, getWishViewModel(), "B"
                ).run {
                    setOnDismissListener(DialogInterface.OnDismissListener {
                        getWishViewModel().refreshWishGroups(RestartAction(this@ShoppingWebActivity))
                    })
                    show()
                }
            } else {
                ConfirmDialog(
                    this@ShoppingWebActivity, getString(R.string.word_a11d_046), false, false
                ).apply {
                    setListener(DialogCloseListener(this))
                    show()
                }
            }
        }

        getWishViewModel().getWishLayerState().observe(this) {
            optionDrawer?.setWishBtnState("y")
        }

        getWishViewModel().getGroupCountState().observe(this) {
            val dialog = MessageDialog(
                this@ShoppingWebActivity, getString(R.string.word_e7e5_026)
            )
            dialog.setListener(WishListDialogListener(this@ShoppingWebActivity, it, dialog))
            dialog.show()
        }

        getWishViewModel().getGroupResultState().observe(this) {
            // A null result throws here.
            setRelationYn(it!!)
        }

        getWishViewModel().getEmptyState().observe(this) {
            // The detail URL is set before the local wish list is refreshed from the guide URL.
            setDetailUrl(getWishViewModel().buildLocalWishGoodsList(it!!))
            updateLocalWishList(getGuideUrl())
        }
    }

    // Reopens member pages that are not on the configured member domain.
    private fun handleMemberDomainUrl(url: String, uriChecker: UriChecker) {
        if (url.contains("member.shopping.example")) {
            if (!url.contains(AppInitializer.resourceInfo.getMemberDomain())) {
                val rootUrl: String =
                    uriChecker.getProtocol().toString() + "://" + uriChecker.getHost()
                AppUtils.routeUrlSimple(
                    this,
                    url.replace(
                        rootUrl,
                        AppInitializer.resourceInfo.getMemberDomain(),
                        false
                    )
                )
                finish()
            }
        }
    }
}
