/*
 * Shows the shop's banner carousel and advances it on a timer. bindBanners builds a
 * BannerPagerAdapter over the banner list, wires the page indicator and starts auto-scroll; page
 * clicks select a tab in shopMainViewModel. Auto-scroll runs through the single timerSubscription.
 * Touches stop it and lifting restarts it, and SellerShopAdapter drives it through the
 * AutoScrollListener methods.
 */
package sellershop.ui

import net.sytador.common.R
import io.reactivex.disposables.Disposable
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.SellerShopBannerBinding2
import app.databinding.ShopBannerBinding
import logging.Logger as Log2
import app.util2.AppUtils
import io.reactivex.Observable
import net.sytador.common.move.domain.models.sellershop.SellerShopBannerListObject
import net.sytador.common.move.domain.models.sellershop.ShopBannerViewObject
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.views.PagedPagerAdapter
import java.util.concurrent.TimeUnit

class SellerShopBannerHolder(resId: Int, parent: ViewGroup, private val shopMainViewModel: MoveSellerShopViewModel) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(resId, parent, false)), SellerShopAdapter.AutoScrollListener {
  val binding: SellerShopBannerBinding2 = requireNotNull(DataBindingUtil.bind<SellerShopBannerBinding2>(itemView))

  init {
    binding.bannerPager.setOnTouchListener(this::onBannerTouch)
  }

  /**
   * Returning false leaves the event to the pager, so swiping still works while the timer is
   * paused from press until release or cancel.
   */
  private fun onBannerTouch(v: View, event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
        stopAutoScroll()
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        startAutoScroll()
      }
    }
    return false
  }

  fun bindBanners(item: SellerShopBannerListObject) {
    val context = itemView.context
    binding.setBannerData(item)
    val childCount = item.banner.size
    val bannerAdapter = BannerPagerAdapter(R.layout.view_banner_slide, context, item.banner) { position, posItem ->
      val adapter = binding.bannerPager.adapter
      if (adapter is BannerPagerAdapter) {
        // Selects by the banner's value, falling back to its type when value is null or empty.
        shopMainViewModel.selectTab(if (TextUtils.isEmpty(posItem.value)) posItem.type else posItem.value)
      }
    }

    binding.bannerPager.adapter = bannerAdapter
    binding.executePendingBindings()

    binding.bannerIndicator.setViewCount(childCount)
    binding.bannerIndicator.setViewPager(binding.bannerPager)
    // INVISIBLE hides the indicator for a single banner but keeps its space, so the layout height
    // stays the same.
    if (childCount > 1) {
      binding.bannerIndicator.visibility = View.VISIBLE
    } else {
      binding.bannerIndicator.visibility = View.INVISIBLE
    }

    startAutoScroll()
  }

  private var timerSubscription: Disposable? = null
  override fun startAutoScroll() {
    // A missing adapter or one of another type yields -1, so, as with a one-page pager, no timer
    // starts.
    val adapterCount = (binding.bannerPager.adapter as? BannerPagerAdapter)?.itemCount ?: -1
    if (adapterCount <= 1) return

    // A live subscription is left alone, so repeated starts from bind, touch and attach do not
    // stack timers.
    if (timerSubscription == null || timerSubscription?.isDisposed != false) {
      // interval emits on RxJava's computation scheduler, so the page change is posted to the
      // pager's UI thread, moving one page forward every 3000 ms.
      timerSubscription = Observable.interval(3000, TimeUnit.MILLISECONDS).subscribe { _ ->
        runCatching {
          binding.bannerPager.post {
            binding.bannerPager.item = binding.bannerPager.item + 1
          }
        }.onFailure(Log2::d)
      }
    }
  }

  /**
   * Disposing marks the subscription disposed, which lets the next startAutoScroll create a new
   * timer.
   */
  override fun stopAutoScroll() {
    timerSubscription?.dispose()
  }

  inner class BannerPagerAdapter(private val layoutResId: Int, context: Context, data: List<ShopBannerViewObject>?, private val onClickItem: (Int, ShopBannerViewObject) -> Unit) : PagedPagerAdapter(context, data) {
    /**
     * Fixed at construction from the list size; null data counts as 0.
     */
    private var bannerCount = data?.size ?: 0

    private fun onItemClicked(position: Int, item: ShopBannerViewObject, v: View) {
      onClickItem(position, item)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
      val binding: ShopBannerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, container, false)
      val item = getItem(position) as ShopBannerViewObject?
      binding.setBanner(item)
      binding.bannerImage.setOnClickListener { view -> onItemClicked(position, item!!, view) }
      container.addView(binding.root)

      return binding.root
    }

    override fun getCount(): Int {
      // With no banners one page is still reported; otherwise the count comes from
      // adjustForTablet.
      return if (bannerCount == 0) 1 else AppUtils.adjustForTablet(context, bannerCount)
    }

  }

  override fun bindData(item: Any?) {
    // This non-null cast throws on null or on any other type.
    bindBanners(item as SellerShopBannerListObject)
  }




}
