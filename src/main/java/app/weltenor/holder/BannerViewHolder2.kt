/*
 * Shows a looping banner carousel inside a list row. Construction sizes the pager from the screen
 * width and wires touch handling. bindBanners then creates or refills the BannerPagerAdapter and
 * shows a page indicator unless there is exactly one banner. Auto-scroll is an RxJava interval
 * whose Disposable is kept in subscription and registered with the host activity's
 * compositeDisposable, and useShoppingActivity decides which activity type is looked for. Touch
 * down or move calls stopAutoScroll, which removes that Disposable from the composite. Touch up or
 * cancel calls startAutoScroll, which stops any earlier timer before starting a new one.
 */
package app.weltenor.holder

import io.reactivex.disposables.Disposable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.context.ContextUtils
import app.databinding.ViewPagerIndicatorBinding
import app.util2.getScreenWidth
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import net.sytador.common.activitys.BaseAppCompatActivity
import net.sytador.common.weltenor.domain.models.WelteNorBannerListViewObject
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainActivity
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.views.LoopViewPager

class BannerViewHolder2(layoutId: Int, parent: ViewGroup,
                        private val useShoppingActivity: Boolean,
                        private val viewModel: WelteNorMainViewModel)
    : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding: ViewPagerIndicatorBinding
    /**
     * The timer callback reaches the pager only through this reference; once it is cleared, each
     * tick does nothing.
     */
    private val pagerRef: WeakReference<LoopViewPager>
    /**
     * Created on the first bindBanners call and reused afterwards through setItems.
     */
    private var pagerAdapter: BannerPagerAdapter? = null
    /**
     * stopAutoScroll removes this from the activity's composite but leaves the field set.
     */
    private var subscription: Disposable? = null

    init {
        // Construction fails at once if the inflated layout has no data binding.
        binding = DataBindingUtil.bind(itemView) ?: throw IllegalArgumentException("Required value was null.")

        val context = itemView.context
        val bannerWidth = getScreenWidth(context)
        // If the screen width is zero or less, the layout's own size is kept. For example, a 1080
        // px width gives a height of 1080 / 4.464 ≈ 241.9, which truncates to 241 px.
        if (bannerWidth > 0) {
            // Banner height follows a fixed 4.464:1 ratio of the screen width
            val params = binding.viewPager.layoutParams
            params.height = (bannerWidth / 4.464f).toInt()
            params.width = bannerWidth
            binding.viewPager.layoutParams = params
        }

        pagerRef = WeakReference(binding.viewPager)

        binding.viewPager.setOnTouchListener { v: View?, event: MotionEvent ->
            when {
                event.action == MotionEvent.ACTION_DOWN
                        || event.action == MotionEvent.ACTION_MOVE -> {
                    stopAutoScroll()
                }
                event.action == MotionEvent.ACTION_UP
                        || event.action == MotionEvent.ACTION_CANCEL -> {
                    startAutoScroll()
                }
            }
            // Returning false leaves the event unconsumed, so the pager still handles swipes; this
            // listener only pauses auto-scroll while a finger is down.
            return@setOnTouchListener false
        }
    }

    override fun bindData(data: Any?) {
        // data must be a non-null WelteNorBannerListViewObject; anything else makes this cast throw.
        bindBanners(data as WelteNorBannerListViewObject)
    }

    /**
     * Returns the host activity only if it is a WelteNorMainActivity; otherwise null, which makes
     * starting and stopping do nothing in that mode.
     */
    private fun getWelteNorActivity(): WelteNorMainActivity? {
        return when (val activity = ContextUtils.getActivityContext(itemView)) {
            is WelteNorMainActivity -> {
                activity
            }
            else -> {
                null
            }
        }
    }

    /**
     * The same lookup as above, for the ShoppingMainActivity mode.
     */
    private fun getShoppingActivity(): ShoppingMainActivity? {
        return when (val activity = ContextUtils.getActivityContext(itemView)) {
            is ShoppingMainActivity -> {
                activity
            }
            else -> {
                null
            }
        }
    }

    private class PageListener(private val pager: LoopViewPager) : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        /**
         * Copies each selected position back to the pager's currentItem.
         */
        override fun onPageSelected(position: Int) {
            pager.currentItem = position
        }
    }

    fun bindBanners(item: WelteNorBannerListViewObject) {
        val pager = binding.viewPager
        val adapter = pagerAdapter
        // The page-change listener is added only when the adapter is first created, so rebinding
        // does not stack listeners.
        if (adapter == null) {
            pagerAdapter = BannerPagerAdapter(itemView.context, item.viewObjectList, viewModel)
            pager.addOnPageChangeListener(PageListener(pager))
        } else {
            adapter.setItems(item.viewObjectList)
        }

        // The adapter is assigned again on every bind, even when an existing one was only
        // refilled.
        binding.viewPager.adapter = pagerAdapter

        // Only a single banner hides the indicator; an empty list still shows it, with a count of
        // zero.
        var showIndicator = item.viewObjectList.size != 1
        binding.indicator.visibility = if (showIndicator) View.VISIBLE else View.GONE

        if (showIndicator) {
            val indicator = binding.indicator
            indicator.setViewCount(item.viewObjectList.size)
            indicator.setViewPager(binding.viewPager)
        }

        // Applies pending binding changes now rather than on the next frame.
        binding.executePendingBindings()
    }

    fun stopAutoScroll() {
        try {
            // If the host is absent or not the expected type, the subscription is left in place.
            val activity = if (useShoppingActivity) getShoppingActivity() else getWelteNorActivity()
            if (subscription != null) {
                when (activity) {
                    is WelteNorMainActivity -> {
                        // WelteNorMainActivity's composite is nullable and is skipped when
                        // missing; removing from a CompositeDisposable also disposes the timer.
                        activity.compositeDisposable?.remove(subscription!!)
                    }
                    is ShoppingMainActivity -> {
                        activity.compositeDisposable.remove(subscription!!)
                    }
                }
            }
        } catch (e: Exception) {
            logging.Logger.d(e)
        }
    }

    fun startAutoScroll() {
        // Stopping first makes a repeated start, such as after each touch release, replace the
        // running timer instead of adding a second one.
        stopAutoScroll()

        try {
            val activity: BaseAppCompatActivity? = if (useShoppingActivity) getShoppingActivity() else getWelteNorActivity()
            if (activity != null) {
                // Advances the banner to the next page every three seconds
                subscription = io.reactivex.Flowable.interval(3, TimeUnit.SECONDS)
                        .onBackpressureDrop()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({
                            try {
                                val pager = pagerRef.get()
                                if (pager != null) {
                                    // In ShoppingMainActivity the timer keeps ticking but only
                                    // moves the page while isWelteNorShown is true.
                                    if (activity is ShoppingMainActivity) {
                                        if (activity.isWelteNorShown)
                                            pager.item += 1
                                    } else {
                                        pager.item += 1
                                    }
                                }
                            } catch (e: Exception) {
                                logging.Logger.d(e)
                            }
                        }, { CrashLogger(it) })

                // Adding the timer to the activity's composite means it is disposed whenever that
                // composite is cleared or disposed.
                when (activity) {
                    is WelteNorMainActivity -> {
                        activity.compositeDisposable?.add(subscription!!)
                    }
                    is ShoppingMainActivity -> {
                        activity.compositeDisposable.add(subscription!!)
                    }
                }
            }
        } catch (e: Exception) {
            logging.Logger.d(e)
        }
    }

    /**
     * Error handler for the timer stream; an error is only logged.
     */
    private object CrashLogger : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) {
            logging.Logger.d(p1)
        }
    }
}
