/*
 * Shows a list of section items as a banner pager inside a recycler row and advances it one page
 * every three seconds. The constructor sizes the pager from the screen width and wires a touch
 * listener that stops the timer on press or move and restarts it on release or cancel.
 * startAutoScroll and unsubscribe add and remove the interval subscription in the hosting
 * ShoppingMainActivity's composite disposable. bindData installs a new BannerAdapter and sets
 * indicator and container visibility. bindAnalytics then gives that adapter the category string
 * its click handlers log. Phone pages hold one banner and tablet pages hold two.
 */
package app.holder

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.collection.ArrayMap
import app.R
import app.analytics2.AnalyticsKeys
import app.context.ContextUtils
import app.databinding.BannerPagerBinding2
import app.scheduler.MainSchedulers
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageRequestBuilder
import app.util2.ImageType
import app.util3.ConfigUtils
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import logging.Logger
import net.sytador.common.CommApplication
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.views.LoopViewPager
import net.sytador.common.views.PagedPagerAdapter
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Instances come only from create, which inflates the binding unattached so the recycler can
 * attach the root itself.
 */
class BannerViewHolder3 private constructor(
        private val binding: BannerPagerBinding2,
        private val viewModel: ModuleViewModel) : BaseViewHolder<Any>(binding.root) {

    /**
     * Pixel height shared by the pager and by the tablet adapter's two image views; for example, a
     * 1080 px wide screen gives (1080 * 1.027) = 1109, which becomes 554 on tablets.
     */
    private var pageHeight: Int = 0
    /**
     * Weak references let the interval callback, which can outlive this row, touch the context and
     * pager without keeping them reachable.
     */
    private val contextRef: WeakReference<Context>
    private val pagerRef: WeakReference<LoopViewPager>
    private val app: CommApplication
    /**
     * Current interval disposable; each startAutoScroll replaces it after removing the previous
     * one.
     */
    private var autoScrollSubscription: Disposable? = null

    init {
        val screenWidth = screenWidth
        // Computed before the width check, so a width of 0 leaves pageHeight at 0, and the tablet
        // adapter still applies that height to its images.
        pageHeight = (screenWidth * 1.027f).toInt()
        if (screenWidth > 0) {
            val bannerViewParams = binding.bannerPager.layoutParams
            if (ConfigUtils.isTablet(itemView.context)) pageHeight = pageHeight / 2
            bannerViewParams.height = pageHeight
            bannerViewParams.width = screenWidth
            binding.bannerPager.layoutParams = bannerViewParams
        }
        contextRef = WeakReference(itemView.context)
        pagerRef = WeakReference(binding.bannerPager)
        app = itemView.context.applicationContext as CommApplication
        // Touching the pager pauses auto scroll; releasing it restarts it.
        binding.bannerPager.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                unsubscribe()
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                startAutoScroll()
            }
            // Returning false leaves the event unconsumed, so the pager still receives it and
            // swiping keeps working while the timer is paused.
            false
        }
    }

    /**
     * bindData creates a new adapter each time, so this must run after it for clicks to carry a
     * category; with no adapter yet nothing happens, and a null DTO gives an empty string.
     */
    override fun bindAnalytics(analyticsDTO: AnalyticsDTO?) {
        (binding.bannerPager.adapter as BannerAdapter?)?.setAnalytics(analyticsDTO?.combinePageAnalytics() ?: "")
    }

    /**
     * A non-list argument fails here with ClassCastException.
     */
    override fun bindData(data: Any) {
        @Suppress("UNCHECKED_CAST")
        bindData(data as List<SectionItem>)
    }

    override fun releaseOnRecycled() {
        super.releaseOnRecycled()
        // Stops the page timer so a recycled row no longer advances a pager it doesn't show.
        unsubscribe()
    }

    /**
     * Removing from a CompositeDisposable also disposes the subscription. The field keeps its old
     * value, so a repeated call removes an entry that is already gone. Any exception, such as a
     * view context that isn't a ShoppingMainActivity, is logged and swallowed.
     */
    fun unsubscribe() {
        try {
            if (autoScrollSubscription != null && app != null) {
                val activity = ContextUtils.getContext(itemView) as ShoppingMainActivity
                activity.compositeDisposable.remove(autoScrollSubscription!!)
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * Width of the default display in pixels; with no display the metrics stay zeroed and 0 is
     * returned, which skips the sizing in init.
     */
    protected val screenWidth: Int
        get() {
            val displaymetrics = DisplayMetrics()
            val wm = itemView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            if (display != null)
                display.getMetrics(displaymetrics)
            return displaymetrics.widthPixels
        }

    fun startAutoScroll() {
        // Cancelling first means repeated touch releases never stack several timers.
        unsubscribe()
        try {
            if (app != null) {
                // Ticks are generated on the io scheduler and delivered on the main scheduler.
                // onBackpressureDrop discards ticks that arrive while the main thread is still
                // busy, and the tick count itself is unused.
                val source = Flowable.interval(3, TimeUnit.SECONDS).onBackpressureDrop()
                val scheduler = source.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                autoScrollSubscription = scheduler.observeOn(
                        MainSchedulers.getScheduler()).subscribe({ countValue ->
                    try {
                        // Each tick sets the pager to its current item plus one and does nothing
                        // once the pager has been collected. Exceptions inside a tick are logged
                        // so the interval keeps running. The second lambda only logs an error that
                        // ends the stream.
                        val context = contextRef.get()
                        if (context != null) ContextUtils.checkContext(context)
                        val viewPager = pagerRef.get()
                        if (viewPager != null) viewPager.item = viewPager.item + 1
                    } catch (e: Exception) {
                        Logger.d(e)
                    }
                }, { throwable -> Logger.d(throwable) })

                val activity = ContextUtils.getContext(itemView) as ShoppingMainActivity
                // Registering with the activity's composite is what lets unsubscribe find and
                // dispose this subscription later.
                activity.compositeDisposable.add(autoScrollSubscription!!)
            }
        } catch (e: Exception) {
            Logger.d(e)
        }

    }

    fun bindData(data: List<SectionItem>) {
        binding.bannerPager.adapter = BannerAdapter(itemView.context, data)
        binding.executePendingBindings()
        // Tablets need more than two items to show the pager, the bottom indicator and the
        // container; otherwise paging is disabled and both are hidden. Phones always use the top
        // indicator and hide the container.
        if (ConfigUtils.isTablet(itemView.context)) {
            if (data.size > 2) {
                binding.bannerPager.visibility = View.VISIBLE
                binding.bannerPager.setPagingEnabled(true)
                binding.indicatorBottom.setViewCount(AppUtils.adjustForTablet(itemView.context, data.size))
                binding.indicatorBottom.setViewPager(binding.bannerPager)
                binding.container.visibility = View.VISIBLE
            } else {
                binding.bannerPager.setPagingEnabled(false)
                binding.container.visibility = View.GONE
                binding.bannerPager.visibility = View.GONE
            }
        } else {
            binding.indicatorTop.setViewCount(data.size)
            binding.indicatorTop.setViewPager(binding.bannerPager)
            binding.container.visibility = View.GONE
        }
    }

    /**
     * Its count is fixed from the list size at construction, so a changed list needs a new
     * adapter, which bindData supplies.
     */
    inner class BannerAdapter(context: Context, data: List<SectionItem>?) : PagedPagerAdapter(context, data) {
        /**
         * Index of the first item on the page being built; each instantiateItem call overwrites
         * it, and click listeners capture their items instead of reading it.
         */
        private var position: Int = 0
        private var count: Int = 0
        private lateinit var analytics: String

        /**
         * With analytics "main" and target "3", the properties map holds category "main" and
         * action "3". The event's action is "main_3" and its label is "M_" plus the view model's
         * current analytics value. analytics is lateinit, so a click before setAnalytics throws.
         */
        private fun buildClickEvent(s: String?, target: String): ClickVMEvent {
            var action = analytics     //자신이 포함된 카테고리
            var label = target         //클릭한 이미지의 위치값

            val properties = ArrayMap<String, String>()
            properties[AnalyticsKeys.getCategory()] = action
            properties[AnalyticsKeys.getAction()] = label

            action = "${action}_$label"
            label = "M_${viewModel.getAnalyticsLiveData().value}"

            return ClickVMEvent(s, "list_action", action, label, properties)
        }

        init {
            count = data?.size ?: 0
        }

        /**
         * On tablets page p shows items 2p and 2p+1, so page 1 shows items 2 and 3. On phones page
         * p shows item p.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): View {
            // On phones this default ImageView is never loaded or attached.
            var imageView2 = ImageView(context)
            val view: View?
            val imageView1: ImageView
            if (ConfigUtils.isTablet(context)) {
                // Tablets show two banners per page.
                this.position = position * 2
                view = inflater.inflate(R.layout.view_pager_tablet, container, false)
                imageView1 = view!!.findViewById<ImageView>(R.id.image1)!!
                imageView2 = view.findViewById<ImageView>(R.id.image2)!!
                imageView2.setBackgroundResource(ImageLoader.randomPlaceholder())

                val params1 = imageView1.layoutParams
                params1.height = pageHeight
                imageView1.layoutParams = params1
                imageView1.tag = this.position

                val params = imageView2.layoutParams
                params.height = pageHeight
                imageView2.layoutParams = params
                // The second image's tag wraps to 0 on the last item; for example, with itemCount
                // 5, page 2 starts at position 4, 4 + 1 equals 5, so the tag is 0.
                imageView2.tag = if (itemCount == this.position + 1) 0 else this.position + 1
            } else {
                this.position = position
                view = inflater.inflate(R.layout.view_pager_item, container, false)
                imageView1 = view as ImageView
                imageView1.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                imageView1.tag = position
            }

            // A missing item at this.position leaves the page empty.
            val item = getItem(this.position) as SectionItem?
            var item2 = getItem(this.position + 1) as SectionItem?
            if (itemCount == this.position + 1) item2 = getItem(0) as SectionItem?
            if (item == null) {
                container.addView(view)
                return view!!
            }

            // With an empty URL no request is made, and the first image stays unloaded.
            if (!TextUtils.isEmpty(item.imageUrl)) {
                val imageRequest = ImageRequestBuilder(imageView1, item.imageUrl)
                        .setRequestOptions(ImageLoader.createOptionsWithPlaceholder(ImageType.BANNER))
                        .setAdultProduct(item.isAdult)
                        .setFillRandomBgIfNull(false)
                        .build()
                ImageLoader.loadImage(imageRequest)
            }

            if (ConfigUtils.isTablet(context)) {
                // On tablets the second item is required; a null from getItem here throws
                // NullPointerException, and its URL is loaded without the empty check.
                val nextItem = item2!!

                val imageRequest = ImageRequestBuilder(imageView2, nextItem.imageUrl)
                        .setRequestOptions(ImageLoader.createOptionsWithPlaceholder(ImageType.BANNER))
                        .setAdultProduct(nextItem.isAdult)
                        .build()

                ImageLoader.loadImage(imageRequest)

                // Each click opens the item's connectUrl and logs the view's tag as the position.
                imageView2.setOnClickListener { v ->
                    AppUtils.routeUrlSimple(context, nextItem.connectUrl)

                    viewModel.logEventWithClick(context, "list_action", "${analytics}_${v.tag}", buildClickEvent(nextItem.connectUrl, v.tag.toString()))
                }

            }

            imageView1.setOnClickListener { v ->
                AppUtils.routeUrlSimple(context, item.connectUrl)

                viewModel.logEventWithClick(context, "list_action", "${analytics}_${v.tag}", buildClickEvent(item.connectUrl, v.tag.toString()))
            }
            // Tablets attach the inflated two-image layout. On phones the inflated view is the
            // ImageView itself, so that is what gets attached.
            if (ConfigUtils.isTablet(context)) {
                container.addView(view)
                return view!!
            }
            container.addView(imageView1)
            return imageView1
        }

        fun setAnalytics(analytics: String) {
            this.analytics = analytics
        }

        override fun getCount(): Int {
            // An empty list still reports one page, so the pager always has at least one empty
            // page.
            return if (count == 0) 1 else AppUtils.adjustForTablet(this@BannerViewHolder3.itemView.context, count)
        }
    }

    companion object {
        fun create(parent: ViewGroup, viewModel: ModuleViewModel): BannerViewHolder3 {
            val inflator = LayoutInflater.from(parent.context)
            return BannerViewHolder3(BannerPagerBinding2.inflate(inflator, parent, false), viewModel)
        }
    }
}
