/*
 * Small dismissible home banner for a popup event; each of the three popup kinds keeps its own
 * close-delay time in app preferences. Tapping the label hides the banner, routes eventUrl with
 * home header extras and logs a "more" event. Tapping the button dismisses it, writing 24 to the
 * close delay of the current smallPopupType and logging a close. Every show or hide goes through
 * setWillShow, which tells the VisibilityListener whether the banner will be visible and, when it
 * will, gives the container's on-screen rectangle after layout. setAnalyticsManager must be called
 * before any dismiss or successful openBanner, because the lazy tracker reads the lateinit logger
 * on first use.
 */
package net.sytador.common.main.floatingevent.homeevent

import net.sytador.common.R
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import analytics2.AnalyticsLogger
import app.databinding.ButtonTextBinding
import net.sytador.common.data.preference.AppPreferences
import app.popup.MainPopupGAEventManager
import app.popup.PopupAnalyticsTracker
import app.util2.AppUtils

open class EventSmallBanner @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attr, defStyle) {

    enum class PopupType {
        BIG, HALF, SMALL
    }

    private val binding =
        DataBindingUtil.inflate<ButtonTextBinding>(LayoutInflater.from(context), R.layout.button_text, this, true)

    private val gaCategory: String = "app_small_popup"

    /**
     * Built on first access of mainPopupGAEventManager, so it captures whatever logger
     * setAnalyticsManager stored before the first close or open; later calls to
     * setAnalyticsManager do not reach the tracker.
     */
    private val gaEventManagerLazy: Lazy<MainPopupGAEventManager> = lazy { PopupAnalyticsTracker(analyticsManager) }

    private var eventUrl: String? = null
    private var smallBannerListener: VisibilityListener? = null
    /**
     * Chooses which of the three preference delays dismiss writes; it defaults to SMALL.
     */
    var smallPopupType: PopupType = PopupType.SMALL
    private lateinit var analyticsManager: AnalyticsLogger

    /**
     * Last requested visibility; it is read again when the deferred layout callback fires.
     */
    private var willShow = false

    init {
        binding.label.setOnClickListener {
            onBannerClicked()
        }
        binding.button.setOnClickListener {
            onCloseClicked()
        }
    }

    private val mainPopupGAEventManager: MainPopupGAEventManager
        get() = gaEventManagerLazy.value

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onBannerClicked() {
        openBanner()
    }

    /**
     * The three checks differ only in which preference value they read. Each is true only when now
     * is strictly after the stored value, so an equal time still counts as not hidden.
     */
    private fun isSmallHidden(): Boolean = AppPreferences.getInstance(context).run {
        System.currentTimeMillis() > mainEventSmallPopupCloseDelay
    }

    private fun isHalfHidden(): Boolean = AppPreferences.getInstance(context).run {
        System.currentTimeMillis() > mainHalfEventSmallPopupCloseDelay
    }

    private fun isBigHidden(): Boolean = AppPreferences.getInstance(context).run {
        System.currentTimeMillis() > mainBigEventSmallPopupCloseDelay
    }

    // True once the stored close-delay time for the given popup type has passed
    fun isHidden(popupType: PopupType): Boolean = when (popupType) {
        PopupType.SMALL -> isSmallHidden()
        PopupType.BIG -> isBigHidden()
        PopupType.HALF -> isHalfHidden()
    }

    private fun hideSmallForDay() {
        AppPreferences.getInstance(context).run {
            // Writes 24 to the small-popup delay; how that number becomes the time compared in
            // isSmallHidden is left to AppPreferences.
            setMainEventSmallPopupCloseDelay(24)
        }
    }

    private fun hideHalfForDay() {
        AppPreferences.getInstance(context).run {
            setMainHalfEventSmallPopupCloseDelay(24)
        }
    }

    private fun hideBigForDay() {
        AppPreferences.getInstance(context).run {
            setMainBigEventSmallPopupCloseDelay(24)
        }
    }

    private fun setWillShow(wShow: Boolean) {
        willShow = wShow

        if (willShow) {
            // The rectangle is only meaningful after layout. A one-shot listener measures the
            // container on the next global layout and then removes itself, so later layouts do not
            // report again.
            binding.container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val rect = Rect().apply {
                        binding.container.getGlobalVisibleRect(this)
                    }
                    // Reads the field when the callback fires, so a hide() called before layout
                    // runs makes this report false rather than the true that scheduled it.
                    smallBannerListener?.onVisibilityChanged(willShow, rect)

                    binding.container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        } else {
            // Hiding is reported immediately with an empty rectangle, since nothing is on screen
            // to measure.
            smallBannerListener?.onVisibilityChanged(wShow, Rect())
        }
    }

    fun isWillShow(): Boolean = willShow

    fun hide() {
        visibility = View.GONE
        setWillShow(false)
    }

    open fun dismiss() {
        hide()
        when (smallPopupType) {
            PopupType.SMALL -> hideSmallForDay()
            PopupType.BIG -> hideBigForDay()
            PopupType.HALF -> hideHalfForDay()
        }
        // First access here builds the tracker, which requires setAnalyticsManager to have been
        // called beforehand.
        mainPopupGAEventManager.trackClose(gaCategory)
    }

    fun notifyListener() {
        val listener = smallBannerListener ?: return
        // Repeats the current state without measuring, so the rectangle is always empty even while
        // willShow is true.
        listener.onVisibilityChanged(willShow, Rect())
    }

    open fun openBanner() {
        // The banner is hidden even when eventUrl is null; in that case the elvis return below
        // skips both routing and the "more" event.
        hide()

        val headerInfo = mutableMapOf<String, String>().apply {
            this["ProductList"] = "small_popup"
            this["PageScreenView"] = "home"
        }
        AppUtils.routeUrlWithExtras(context, eventUrl ?: return, headerInfo)
        mainPopupGAEventManager.trackMore(gaCategory)
    }

    fun setAnalyticsManager(analyticsManager: AnalyticsLogger) {
        this.analyticsManager = analyticsManager
    }

    fun setEventUrl(url: String) {
        eventUrl = url
    }

    fun setSmallBannerListener(listener: VisibilityListener) {
        smallBannerListener = listener
    }

    fun setText(label: String) {
        binding.label.text = label
    }

    fun setTextColor(textColor: Int) {
        binding.label.setTextColor(textColor)
    }

    fun setBackGroundColor(backgroundColor: Int) {
        val backgroundDrawable =
            ResourcesCompat.getDrawable(context.resources, R.drawable.rectangle_corner_radius7dp, null)
        backgroundDrawable?.colorFilter = PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)

        binding.container.background = backgroundDrawable
    }

    fun setCloseButtonColor(buttonColor: Int) {
        // Tints the button's current drawable in place and then also sets that same drawable as
        // the button's background.
        val buttonDrawable = binding.button.drawable
        buttonDrawable.colorFilter = PorterDuffColorFilter(buttonColor, PorterDuff.Mode.SRC_ATOP)

        binding.button.background = buttonDrawable
    }

    fun show() {
        visibility = View.VISIBLE
        setWillShow(true)
    }

    interface VisibilityListener {
        fun onVisibilityChanged(isVisible: Boolean, rect: Rect)
    }
}
