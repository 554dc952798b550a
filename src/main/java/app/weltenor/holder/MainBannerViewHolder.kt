/*
 * Shows a full-width banner carousel whose height follows a fixed width-to-height ratio and that
 * turns pages on its own every 3 seconds. Binding data fills a LoopViewPager through the inner
 * BannerPagerAdapter, which is created once and refilled on later binds, and it also writes the
 * "current | total" page label. Touching the pager stops the timer and releasing it starts it
 * again. Each timer subscription is added to the compositeDisposable of the hosting
 * WelteNorMainActivity or ShoppingMainActivity, chosen by isShoppingMain. On tablets each page
 * pairs the current image with a "shadow" image of the next item.
 */
package app.weltenor.holder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import logging.Logger
import app.databinding.WelteNorMainBinding
import io.reactivex.schedulers.Schedulers
import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import io.reactivex.Flowable
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageRequestData
import app.util2.getScreenWidth
import app.util3.ConfigUtils
import net.sytador.common.R
import net.sytador.common.weltenor.domain.models.WelteNorMainDataViewObject
import net.sytador.common.weltenor.domain.models.WelteNorMainDataViewObject.WelteNorContentViewObject
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainActivity
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.views.LoopViewPager
import net.sytador.common.views.PagedPagerAdapter
import app.context.ContextUtils
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class MainBannerViewHolder(
    @LayoutRes layoutId: Int,
    parent: ViewGroup,
    private val isShoppingMain: Boolean,
    val viewModel: WelteNorMainViewModel,
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    val binding: WelteNorMainBinding = requireNotNull(DataBindingUtil.bind<WelteNorMainBinding>(itemView))

    // 전체 사이즈(비율유지)
    private var aspectHeight = 0

    /**
     * Height actually given to the pager and to each page image: aspectHeight on phones, half of
     * it on tablets.
     */
    private var bannerHeight = 0
    /**
     * Held weakly so a pending timer tick does not keep the pager alive; each tick skips its work
     * once the pager is gone.
     */
    private val pagerRef: WeakReference<LoopViewPager> = WeakReference(binding.bannerPager)
    /**
     * The current auto-scroll subscription, replaced on every startAutoScroll.
     */
    private var disposable: Disposable? = null
    /**
     * Created on the first non-empty bind and reused afterwards, so the page-change listener is
     * registered only once.
     */
    private var pagerAdapter: BannerPagerAdapter? = null

    init {
        setBannerHeight()
        // Sizing runs first so the pager already has its final layout params before any touch or
        // bind.
        binding.bannerPager.setOnTouchListener { v: View?, event: MotionEvent? -> onBannerTouch(v, event) }
    }

    private fun onBannerTouch(v: View?, event: MotionEvent?): Boolean {
        if (event!!.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            stopAutoScroll()
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            startAutoScroll()
        }
        // Returning false leaves the event unconsumed, so the pager still handles the swipe
        // itself.
        return false
    }

    private fun setBannerHeight() {
        val width = getScreenWidth(itemView.context)
        if (width > 0) {
            // Example: a 1080 px wide screen gives 1080 / 2.13 = 507.04, truncated to 507; a
            // tablet then uses 253 for bannerHeight.
            aspectHeight = (width / 2.13f).toInt()
            val layoutParams = binding.bannerPager.layoutParams
            bannerHeight = if (ConfigUtils.isTablet(binding.root.context)) aspectHeight / 2 else aspectHeight
            layoutParams.height = bannerHeight
            layoutParams.width = width
            binding.bannerPager.layoutParams = layoutParams
        }
        // Runs even when the screen width is 0, so the layout variable is set without any
        // resizing.
        binding.setBannerItem(this)
    }

    override fun bindData(data: Any?) {
        bindBanner(data as WelteNorMainDataViewObject?)
    }

    fun bindBanner(dataObject: WelteNorMainDataViewObject?) {
        val bannerList = dataObject?.contentList
        // With a null or empty list the holder keeps whatever it showed before and no timer or
        // label changes.
        if (bannerList.isNullOrEmpty()) {
            return
        }
        // This value becomes both the pager's first item and binding.currentPage, and it later
        // serves as the label's total.
        val indicatorSize = AppUtils.adjustForTablet(binding.root.context, bannerList!!.size)
        binding.bannerPager.setFirstBindCurrentItem(indicatorSize)
        binding.productData = dataObject
        binding.currentPage = indicatorSize
        binding.executePendingBindings()
        if (pagerAdapter == null) {
            pagerAdapter = BannerPagerAdapter(itemView.context, bannerList, bannerHeight, true)
            binding.bannerPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    binding.bannerPager.currentItem = position
                    // Uses binding.currentPage rather than a captured size, so the total follows
                    // the most recent bind.
                    showPageText(position, binding.currentPage)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        } else {
            pagerAdapter!!.setItems(bannerList)
        }
        binding.bannerPager.adapter = pagerAdapter
        itemView.invalidate()
        itemView.requestLayout()
        // The label is written only when there is more than one page; the start position comes
        // from the pager's randomNum.
        if (indicatorSize > 1) showPageText(binding.bannerPager.randomNum, indicatorSize)
    }

    private fun getWelteNorActivity(): WelteNorMainActivity? {
        val context = ContextUtils.getContext(itemView)
        return if (context is WelteNorMainActivity) {
            context
        } else null
    }

    private fun getShoppingActivity(): ShoppingMainActivity? {
        val context = ContextUtils.getContext(itemView)
        return if (context is ShoppingMainActivity) {
            context
        } else null
    }

    private fun showPageText(position: Int, total: Int) {
        // Cleared first because the label is built with append calls, which would otherwise add to
        // the old text.
        binding.titleText.text = ""
        val start = (position + 1).toString()
        val startSpannable = SpannableString(start)

        // Totals above 4 get a trailing " +". Example: position 0 and total 5 give "1 | 5 +",
        // where only "1" is white and sized by default_index_size.
        val temp = if (total > 4) " +" else ""

        startSpannable.setSpan(
            AbsoluteSizeSpan(
                itemView.context.resources.getDimensionPixelOffset(R.dimen.default_index_size)
            ), 0, startSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        startSpannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffffff")),
            0, startSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.titleText.append(startSpannable)
        val infoText = " | $total$temp"
        binding.titleText.append(infoText)
    }

    fun updateBannerList(bannerList: List<WelteNorContentViewObject>) {
        // Sends the unhalved aspectHeight, not bannerHeight, along with the list.
        viewModel.showBannerList(aspectHeight, bannerList)
    }

    fun stopAutoScroll() {
        try {
            // The activity must match isShoppingMain; otherwise the lookup returns null and
            // nothing is removed.
            val activity = if (isShoppingMain) getShoppingActivity() else getWelteNorActivity()
            if (disposable != null) {
                if (activity is WelteNorMainActivity) {
                    val disposables = activity.compositeDisposable
                    disposables?.remove(
                        disposable!!
                    )
                } else if (activity is ShoppingMainActivity) {
                    val disposables = activity.compositeDisposable
                    disposables.remove(
                        disposable!!
                    )
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, so a touch never breaks because of timer bookkeeping.
            Logger.d(e)
        }
    }

    fun startAutoScroll() {
        // Clears any earlier subscription first, so repeated starts, such as one per ACTION_UP, do
        // not stack timers in the activity's container.
        stopAutoScroll() //혹시 조작을 하면 다시타이머 재생
        try {
            val activity = if (isShoppingMain) getShoppingActivity() else getWelteNorActivity()
            if (activity != null) {
                // Ticks are produced on the io scheduler, ticks the main thread cannot take yet
                // are dropped, and the pager is moved on the main thread.
                disposable = Flowable.interval(3, TimeUnit.SECONDS)
                    .onBackpressureDrop()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { time: Long? ->
                            try {
                                val pager = pagerRef.get()
                                if (pager != null) {
                                    if (activity is ShoppingMainActivity) {
                                        // Inside the shopping main screen, the banner advances
                                        // only while WelteNor is shown.
                                        if (activity.isWelteNorShown) {
                                            // Each tick moves one item forward.
                                            pager.item = pager.item + 1
                                        }
                                    } else {
                                        pager.item = pager.item + 1
                                    }
                                }
                            } catch (e: Exception) {
                                Logger.d(e)
                            }
                        },
                        BannerErrorLogger.instance
                    )
                // The subscription is added only when a matching activity was found; without one,
                // no timer is started.
                if (activity is WelteNorMainActivity) {
                    val disposables = activity.compositeDisposable
                    disposables?.add(
                        disposable!!
                    )
                } else if (activity is ShoppingMainActivity) {
                    val disposables = activity.compositeDisposable
                    disposables.add(disposable!!)
                }
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * Page adapter for the banner. When loopEnabled is true on a tablet, page n shows items 2n and
     * 2n+1 side by side.
     */
    inner class BannerPagerAdapter(
        context: Context,
        items: List<WelteNorContentViewObject>,
        private val imageHeight: Int,
        private val loopEnabled: Boolean
    ) : PagedPagerAdapter(context, items) {
        private val context2 = context
        /**
         * Set by each instantiateItem call and then used by that same call to pick the items for
         * the page.
         */
        private var currentIndex = 0

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            if (super.getCount() == 0) {
                // An empty list still reports one page.
                return 1
            }
            return AppUtils.adjustForTablet(context2, super.getCount())
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes ViewPager drop and recreate every page on notifyDataSetChanged,
            // so setItems shows new data right away.
            return PagerAdapter.POSITION_NONE
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Pages are keyed by the view that instantiateItem returns, compared by identity.
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var view: View? = null
            var imageView1 = ImageView(context)
            val isTabletUseShadows = ConfigUtils.isTablet(context) && loopEnabled
            var imageView2: ImageView
            if (isTabletUseShadows) {
                // Example: position 2 shows item 4 in the main image and item 5 in the shadow;
                // with itemCount 5 the shadow tag wraps to 0.
                currentIndex = position * 2
                view = inflater.inflate(R.layout.view_pager_item_list, container, false)
                imageView2 = view.findViewById<ImageView>(R.id.image)!!
                imageView1 = view.findViewById<ImageView>(R.id.image_shadow)!!
                val imageParams = imageView2.layoutParams
                imageParams.height = imageHeight
                val imageParamsShadow = imageView1.layoutParams
                imageParamsShadow.height = imageHeight
                imageView2.layoutParams = imageParams
                imageView2.tag = currentIndex
                imageView1.setBackgroundResource(ImageLoader.randomPlaceholder())
                imageView1.layoutParams = imageParamsShadow
                imageView1.tag = if (itemCount == currentIndex + 1) 0 else currentIndex + 1
            } else {
                // Phones, or a disabled loop, get one bare ImageView per page showing the item at
                // that position.
                currentIndex = position
                imageView2 = ImageView(context)
                imageView2.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                imageView2.tag = currentIndex
            }
            // The placeholder background stays visible when an item has no imageUrl, because
            // loading and click handling are skipped then.
            imageView2.setBackgroundResource(ImageLoader.randomPlaceholder())

            val item = getItem(currentIndex) as WelteNorContentViewObject?
            if (!TextUtils.isEmpty(item?.imageUrl)) {
                val current = item!!
                val nextData = getItem(currentIndex + 1) as WelteNorContentViewObject?
                val next = if (itemCount == currentIndex + 1) getItem(0) as WelteNorContentViewObject? else nextData
                ImageLoader.loadImage(ImageRequestData(imageView2, current.imageUrl, context, null))
                val useShadows = ConfigUtils.isTablet(context) && loopEnabled
                if (useShadows) {
                    ImageLoader.loadImage(ImageRequestData(imageView1, next!!.imageUrl, context, null))
                    imageView1.setOnClickListener { imgView: View -> openBannerUrl(next, imgView) }
                }
                imageView2.setOnClickListener { imgView: View ->
                    openItemUrl(
                        current,
                        imgView
                    )
                }
            }
            if (ConfigUtils.isTablet(context) && loopEnabled) {
                // The tablet page is the inflated layout holding both images; otherwise the single
                // ImageView is both the added child and the returned key.
                container.addView(view) // show as left and right shadow images
            } else {
                container.addView(imageView2)
                view = imageView2
            }
            return view!!
        }

        private fun openBannerUrl(item: WelteNorContentViewObject, imgView: View) {
            // The banner shadow and the main image both open the item's connectUrl through the
            // view model.
            viewModel.openUrlAction(item.connectUrl)
        }

        private fun openItemUrl(item: WelteNorContentViewObject, imgView: View) {
            viewModel.openUrlAction(item.connectUrl)
        }
    }

    /**
     * One shared instance serves as the timer's error callback and only logs the throwable.
     */
    internal class BannerErrorLogger : (Throwable) -> Unit {

        override fun invoke(t: Throwable) {
            Logger.d(t)
        }

        companion object {
            val instance: BannerErrorLogger = BannerErrorLogger()
        }
    }
}
