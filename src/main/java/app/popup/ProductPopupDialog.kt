/*
 * Shows a bottom-sheet popup holding a paged banner of floating events, sized to 35% or 80% of the
 * screen by isHalf. Callers pass items through setItems before the dialog is created, since
 * onCreate builds the pager and indicator from them. Once started, the pager auto-advances every
 * two seconds and pauses while touched. Choosing an event routes its URL, marks the dialog handled
 * and tracks the choice. The close and more buttons dismiss with tracking, and the more button
 * also stores a close delay in AppPreferences. Dismissal always stops the auto-scroll
 * subscription.
 */
package app.popup

import io.reactivex.disposables.Disposable
import logging.Logger
import analytics2.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.R
import app.databinding.LoopPagerBinding
import app.util2.AppUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import input.DelayedRunner
import java.util.concurrent.TimeUnit
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.main.floatingevent.EventPagerAdapter
import net.sytador.common.main.floatingevent.FloatingEventCallback
import net.sytador.common.data.models.floatingevent.FloatingEventInfoData

class ProductPopupDialog(
    private val context: Context,
    private val isHalf: Boolean,
    analyticsManager: AnalyticsLogger
) : BottomSheetDialog(context, R.style.BaseBottomSheetDialog) {

    /**
     * True only after an event in the pager was chosen, and reset to false each time the dialog
     * starts.
     */
    @get:JvmName("isHandled")
    var handled: Boolean = false

    var isExpanded: Boolean = false

    private lateinit var binding: LoopPagerBinding
    private var adapter: EventPagerAdapter? = null
    private var disposable: Disposable? = null

    private var items: List<FloatingEventInfoData?> = emptyList()

    /** The first item's event type, which decides the delay that the more button stores. */
    private val source: String get() = items.firstOrNull()?.eventType ?: ""
    private val tracker: MainPopupGAEventManager = PopupAnalyticsTracker(analyticsManager)

    val isDialogShowing: Boolean
        get() = this.isShowing

    /**
     * A null or empty list is ignored and the previous items stay, and the pager reads items only
     * in onCreate.
     */
    fun setItems(value: List<FloatingEventInfoData?>?) {
        if (!value.isNullOrEmpty()) {
            items = value
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = requireNotNull(
            DataBindingUtil.bind<LoopPagerBinding>(View.inflate(context, R.layout.loop_pager, null))
        )
        binding.setCurrentPage(items.size)
        setContentView(binding.root)
        setupPager()
        setupListeners()
        setupWindow()
    }

    private fun setupWindow() {
        window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.attributes?.windowAnimations = R.style.BaseBottomSheetDialog2
        }

        val dm = context.resources.displayMetrics
        val ratio: Float = if (isHalf) 0.35f else 0.8f
        val params = binding.indicatorLayout.layoutParams
        // Pixel height is converted to dp, scaled and converted back to pixels: with heightPixels
        // 2000 and density 2.0, dpHeight is 1000, and a half popup gets 350 dp, which becomes 700
        // px.
        val dpHeight = dm.heightPixels / dm.density

        params.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpHeight * ratio, context.resources.displayMetrics
        ).toInt()
        binding.indicatorLayout.layoutParams = params
    }

    override fun onStart() {
        super.onStart()
        handled = false
        setupBehavior()
        // Posted to the pager's queue so the reset to the first page runs after the current work,
        // without a scroll animation.
        binding.bannerPager.post { binding.bannerPager.setCurrentItem(0, false) }

        DelayedRunner.postDelayed(
            100L,
            Runnable { this.bindTouchListener() })
    }

    private fun setupBehavior() {
        // The same ratio is applied straight to pixels, giving the same height as setupWindow's
        // round trip, 700 px in that example.
        val height: Int = (context.resources.displayMetrics.heightPixels *
                (if (isHalf) 0.35f else 0.8f)).toInt()
        val behavior: BottomSheetBehavior<*> = getBehavior()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = height
        behavior.skipCollapsed = true
        behavior.isDraggable = true
    }

    private fun bindTouchListener() {
        startAutoScroll()

        binding.bannerPager.setOnTouchListener { view: View?, event: MotionEvent ->

            when (event.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> cancelAutoScroll() // 터치 및 드래깅시 멈춤

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> startAutoScroll() // 재시작
                else -> {}
            }
            // Returning false leaves the event unconsumed, so the ViewPager still scrolls with the
            // finger.
            false
        }
    }

    private fun setupListeners() {
        bindCloseClick()
        bindMoreClick()
    }


    private fun bindCloseClick() {
        binding.prevButton.setOnClickListener { view: View? ->
            trackClose()
            dismiss()
        }
    }

    private fun bindMoreClick() {
        // Dismisses first, then stores the close delay in the preference for this popup kind: half
        // popups split on whether the first item's event type is MOVE_POPUP, and big popups use
        // one preference.
        binding.nextButton.setOnClickListener { view: View? ->
            dismiss()
            if (isHalf) {
                if ("MOVE_POPUP" == source) {
                    AppPreferences.getInstance(context).setMainEventMoveHalfPopupCloseDelay(CLOSE_DELAY)
                    trackHalfMove()
                } else {
                    AppPreferences.getInstance(context).setMainEventHalfPopupCloseDelay(CLOSE_DELAY)
                    trackHalf()
                }
            } else {
                AppPreferences.getInstance(context).setMainEventBigPopupCloseDelay(CLOSE_DELAY)
                trackBig()
            }
        }
    }

    private fun trackHalf() = tracker.trackShowToday("app_half_popup")
    private fun trackBig() = tracker.trackShowToday("app_big_popup")
    private fun trackHalfMove() = tracker.trackShowToday("app_half_popup")
    private fun trackClose() = tracker.trackClose(trackingName())

    private fun trackSelected(title: String) = tracker.trackSelected(trackingName(), title)

    private fun trackingName(): String = if (isHalf) "app_half_popup" else "app_big_popup"

    /**
     * Routes the URL with two extras naming the popup kind and the home screen.
     */
    private fun trackEvent(url: String) {
        val map: MutableMap<String, String> = mutableMapOf()
        map["ProductList"] = if (isHalf) "half_popup" else "big_popup"
        map["PageScreenView"] = "home"
        AppUtils.routeUrlWithExtras(context, url, map)
    }

    private fun createFloatingListener(): FloatingEventCallback {
        return object : FloatingEventCallback {
            override fun onEventChanged(url: String, title: String) {
                // Set before dismiss so the flag is already true when dismissal runs; dismiss also
                // stops auto-scroll before routing.
                handled = true
                dismiss()
                trackEvent(url)
                trackSelected(title)
            }
        }
    }

    private fun setupPager() {
        val pager: ViewPager = binding.bannerPager
        // The adapter and page-change listener are created once; a later call only hands the
        // adapter the new items, so the listener is never registered twice.
        if (adapter == null) {
            adapter = EventPagerAdapter(pager.context, items.filterNotNull(), createFloatingListener())
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                    // Not Use
                }

                override fun onPageSelected(index: Int) {
                    updatePageIndicator(index, items.size)
                }

                override fun onPageScrollStateChanged(i: Int) {
                    // Not Use
                }
            })
        } else {
            adapter?.setItems(items)
        }

        pager.adapter = adapter
        // Keeps every page alive off screen, one per item.
        pager.offscreenPageLimit = items.size
    }

    // 페이지 indi 갱신
    private fun updatePageIndicator(pageIndex: Int, pageCount: Int) {
        // Example: index 0 with 3 pages shows "1 | 3", with only the "1" tinted text_black.
        val pageNumber = pageIndex + 1
        val spanText = SpannableString(pageNumber.toString())

        spanText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_black)),
            0, spanText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.pageText.apply {
            // Cleared first because append adds to whatever text is already there.
            text = ""
            append(spanText)
            append(" | $pageCount")
        }
    }

    override fun dismiss() {
        // Stops the interval so it does not keep advancing the pager after the dialog closes.
        cancelAutoScroll()
        super.dismiss()
    }

    fun startAutoScroll() {
        // Any running subscription is disposed first so two intervals never advance the pager
        // together.
        if (disposable != null) {
            cancelAutoScroll()
        }
        // With one item or none, no timer starts.
        if (items.size > 1) {
            disposable = io.reactivex.Flowable.interval(
                2L,
                TimeUnit.SECONDS
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Each tick moves one page forward on the main thread; errors are only
                        // logged.
                        binding.bannerPager.item += 1
                    },
                    {
                        Logger.d(it)
                    },
                )
        }
    }

    fun cancelAutoScroll() {
        disposable?.dispose()
        disposable = null
    }

    companion object {
        /**
         * Value that the more button stores in whichever close-delay preference applies.
         */
        private const val CLOSE_DELAY = 24
    }

}
