/*
 * Builds the header bar of a move search screen from a data-binding layout, sends its icon taps to
 * ClickViewModel as click events, switches between a search layout and a result layout, and
 * animates neighbouring keyword labels sliding up into the header. The flags moveAnimating,
 * titleSet and finishAnimation tie title updates to that animation: a title set during the
 * animation is only stored, and the animation's end action applies it. The view is also the
 * ToggleListener of its relation view and shows or hides it when asked. bindData must run before
 * the cart or notification icon is tapped, because model and link are lateinit.
 */
package net.sytador.common.shopping.move.srp.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import analytics2.AnalyticsLogger
import app.analytics2.buildIconEvent
import app.analytics2.buildSearchClickEvent
import app.context.ContextUtils
import app.databinding.MoveSearchBinding6
import app.util2.AppUtils
import app.util2.ConfigManager
import input.KeyboardUtils
import net.sytador.common.jsonentity.BadgeCountData
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.shopping.move.srp.MoveModuleBaseActivity
import net.sytador.common.shopping.move.srp.MoveSearchViewModel
import net.sytador.common.shopping.move.srp.ToggleListener

@SuppressLint("ParcelCreator")
class MoveSearchHeaderView(context: Context, attrs: AttributeSet?) : Hilt_MoveSearchHeaderView(context, attrs), ToggleListener {
    lateinit var mBinding: MoveSearchBinding6
    var mContext: Context? = null
    private var viewModel: MoveSearchViewModel? = null
    lateinit var model: ClickViewModel
    lateinit var link: ConfigManager
    lateinit var badgeCountData: BadgeCountData

    private var analyticsManager: AnalyticsLogger? = null
    private var viewModelProviderFactory: ViewModelProvider.Factory? = null

    private var headerTitle: String? = null
    val title = ObservableField<Spanned>()
    private val loadingState = ObservableBoolean()

    /**
     * Set by setHeaderTitle and cleared when an animation starts, so the end action can tell
     * whether a title arrived while the labels were moving.
     */
    private var titleSet = false
    private var screenHeight = 0
    private var headerHeight = 0
    private var moveAnimating = false
    private var finishAnimation = false
    private var keywordWidth = 0
    /**
     * Negative, so the labels move up; it is recomputed on each animateRelationMove from where the
     * content frame sits on screen.
     */
    private var translationTargetY = 0f
    private val animationDuration: Long = 200

    init {
        // Stored separately from context because the click handlers, goBack and updateScreenSize
        // cast it to an activity type.
        mContext = ContextUtils.getActivityContext(context)
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        loadingState.set(true)
        // The layout is attached to this view at once, so mBinding is ready before any setter is
        // called.
        mBinding = MoveSearchBinding6.inflate(inflater, this, true)
        mBinding.setHeaderView(this)
        mBinding.setFilterState(ConfigManager.getFilterState())
        updateScreenSize()

        // An empty listener still makes the divider clickable, so taps on it are handled there and
        // do not reach the views beneath.
        mBinding.divider.setOnClickListener { }


        // The right icon opens the cart and the back button opens notifications, and both handlers
        // read model and link.
        mBinding.iconRight.setOnClickListener { onCartButtonClick(context, it) }
        mBinding.backButton.setOnClickListener { onNotificationClick(it) }

    }

    fun setHeaderTitle(value: String?) {
        titleSet = true
        headerTitle = value
        // While the keyword animation runs, the text views are left alone; the end action resets
        // them because titleSet is now true.
        if (!moveAnimating) {
            resetHeaderViews()
        }

        // The view model is bound and the relation bar hidden only after setViewModel has supplied
        // a model.
        viewModel?.let {
            mBinding.setSearchViewModel(it)
            mBinding.setSortState(analyticsManager)
            hideRelationBar()
        }
        // Applies the pending binding changes now instead of on the next frame.
        mBinding.executePendingBindings()
    }

    fun setFinishAnimation(finishAnimation: Boolean) {
        this.finishAnimation = finishAnimation
    }

    /**
     * Puts the header back at rest: the hint shows the stored title, the animated labels are empty
     * and the hint returns to its original x.
     */
    fun resetHeaderViews() {
        mBinding.hintText.text = headerTitle
        mBinding.topText.text = ""
        mBinding.bottomText.text = ""
        mBinding.middleText.text = ""
        mBinding.topText.text = ""
        mBinding.hintText.translationX = 0f
        // Registers this header as the relation view's ToggleListener, which setRelationData calls
        // on every path.
        mBinding.relationView.setInterface(this)
    }

    fun animateRelationMove(prevNm: String, relationNm: String, nextNm: String, moveX: Float, keywordX: Int) {

        val emptyPosition = IntArray(2)
        mBinding.contentFrame.getLocationOnScreen(emptyPosition)
        // Example: if the content frame's top is at screen y 200 and 4 dp is 12 px, the target is
        // -(12 + 100) = -112, so the labels rise by half the frame's top offset plus 4 dp.
        translationTargetY = -(AppUtils.dpToPxContext(context, 4f) + (emptyPosition[1] / 2)).toFloat()

        // Shows the group behind the labels; hideRelationBar hides it again when setHeaderTitle
        // runs with a view model.
        mBinding.emptyGroup.visibility = View.VISIBLE
        finishAnimation = false
        keywordWidth = mBinding.hintText.width
        moveAnimating = true
        // With titleSet cleared, only a setHeaderTitle call made after this point makes the end
        // action reset the views.
        titleSet = false

        mBinding.bottomText.text = prevNm
        mBinding.middleText.text = nextNm
        // Both labels start at moveX, with the next keyword keywordX further right, and then slide
        // to the hint's position.
        mBinding.bottomText.translationX = moveX
        mBinding.bottomText.translationY = 0f
        mBinding.middleText.translationX = moveX + keywordX.toFloat()
        mBinding.middleText.translationY = 0f

        mBinding.bottomText.animate()
                .translationX(mBinding.contentFrame.x + mBinding.hintText.x)
                .translationY(translationTargetY)
                .setDuration(animationDuration)
                .start()
        // The next keyword ends to the right of the hint, one hint width plus keywordX past it.
        mBinding.middleText.animate()
                .translationX(mBinding.contentFrame.x + mBinding.hintText.x + keywordWidth + keywordX.toFloat())
                .translationY(translationTargetY)
                .setDuration(animationDuration)
                .start()
        // Only this animator has an end action, so its timing decides when moveAnimating clears
        // and finishAnimation becomes true.
        mBinding.hintText.animate()
                .translationX(keywordX.toFloat())
                .setDuration(animationDuration)
                .withEndAction {
                    moveAnimating = false
                    if (titleSet) {
                        resetHeaderViews()
                    }
                    finishAnimation = true
                }
    }

    fun hideRelationBar() {
        mBinding.emptyGroup.visibility = View.GONE
    }

    fun setViewModel(viewModel: MoveSearchViewModel) {
        this.viewModel = viewModel
    }


    private fun onNotificationClick(view: View) {
        val clickEvent = ClickVMEvent(link.notificationUrl(),
                "common_action",
                "notification",
                "",
                buildIconEvent("qpost")
        )
        model.onClickWithLogInfo(clickEvent)
    }

    fun goBack() {
        (mContext as AppCompatActivity).onBackPressed()
    }


    private fun onSearchButtonClick(view: View) {
        AppUtils.showSimpleDialog(context, null, null, "", "", viewModelProviderFactory)
    }


    private fun onCartButtonClick(context: Context, view: View) {
        // The event uses the configured cart URL and takes its label from a string resource.
        val clickEvent = ClickVMEvent(link.cartUrl(),
                "common_action",
                context.getString(2131886144),
                "",
                buildIconEvent("cart")
        )
        model.onClickWithLogInfo(clickEvent)

    }



    /**
     * True shows only the footer group. False shows the result group, root layout and shadow and
     * sets their click listeners, replacing any set on an earlier call.
     */
    fun setHeaderType(isSearch: Boolean) {
        if (isSearch) {
            mBinding.footerGroup.visibility = View.VISIBLE
            mBinding.resultGroup.visibility = View.GONE
            mBinding.rootLayout.visibility = View.GONE
            mBinding.shadowView.visibility = View.GONE
        } else {
            mBinding.footerGroup.visibility = View.GONE
            mBinding.resultGroup.visibility = View.VISIBLE
            mBinding.rootLayout.visibility = View.VISIBLE
            mBinding.shadowView.visibility = View.VISIBLE

            // The count text and the cover image open the same menu popup; the host must be a
            // MoveModuleBaseActivity or the cast throws ClassCastException.
            mBinding.countText.setOnClickListener { onTopBarClick(it) }
            mBinding.coverImage.setOnClickListener { onTitleBarClick(it) }
            mBinding.badgeImage.setOnClickListener { onSearchButtonClick(it) }

        }
    }

    private fun onTopBarClick(view: View) {
        (mContext as MoveModuleBaseActivity).showMenuPopup(true)
    }

    private fun onTitleBarClick(view: View) {
        (mContext as MoveModuleBaseActivity).showMenuPopup(true)
    }

    fun submitSearch() {
        // Passes this view and the hint's current text to the dialog together with the stored
        // factory, then logs a search click only if initAnalytics supplied a logger.
        AppUtils.showSimpleDialog(context, this, null, "search", mBinding.hintText.text.toString(), viewModelProviderFactory)
        analyticsManager?.sendGaEvent(buildSearchClickEvent("search_result", "move"), "")
    }

    /**
     * The relation view calls this: true shows it, and false removes it from the layout.
     */
    override fun setToggled(toggled: Boolean) {
        if (toggled) {
            mBinding.relationView.visibility = View.VISIBLE
        } else {
            mBinding.relationView.visibility = View.GONE
        }
    }

     /**
      * Either value may be null, in which case submitSearch skips the analytics event.
      */
     fun initAnalytics(analyticsManager: AnalyticsLogger?, viewModelProviderFactory: ViewModelProvider.Factory?) {
        this.analyticsManager = analyticsManager
        this.viewModelProviderFactory = viewModelProviderFactory
    }

     fun bindData(model: ClickViewModel, link: ConfigManager) {
        this.model = model
        this.link = link
        // badgeCountData is lateinit and must be assigned before this call, or reading it throws.
        mBinding.setBadgeData(badgeCountData)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    // Height left for content: screen height minus header and status bar
    fun updateScreenSize() {
        // Runs through KeyboardUtils.runBlock. Example: on a 2000 px display at 3x density,
        // headerHeight is 180 + 480 = 660, and with a 72 px status bar screenHeight becomes 2000 -
        // 660 - 72 = 1268.
        KeyboardUtils.runBlock({
            screenHeight = (mContext as MoveModuleBaseActivity).windowManager.defaultDisplay.run {
                Point().also { getSize(it) }.y
            }

            headerHeight = AppUtils.dpToPxContext(mContext, 60f) + AppUtils.dpToPxContext(mContext, 160f)

            val statusBarHeight = AppUtils.getStatusBarHeight(resources)

            // When the status bar is taller than 150 px, the navigation bar height is taken off
            // headerHeight, which raises screenHeight by that amount.
            if (statusBarHeight > 150) {
                headerHeight -= AppUtils.getNavigationBarHeight(resources)
            }

            screenHeight = screenHeight - headerHeight - AppUtils.getStatusBarHeight(resources)
        })
    }


}
