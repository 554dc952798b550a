/*
 * Drives the seller shop list. updateItems replaces the items, each item's itemViewType picks a
 * holder in onCreateViewHolder, and onBindViewHolder hands the raw item to bindData. The attach,
 * detach and recycle callbacks forward to attachHolder, detachHolder and recycleHolder. These
 * start and stop banner auto-scroll for type 241, track video holders in visibleHolders, and save
 * or restore nested layout manager state per view type through savedStates. attachLayoutManager
 * sets span sizes by view type on the grid it is given.
 */
package sellershop.ui

import net.sytador.common.R
import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.ConfigUtils
import app.video.list.VideoHolderBase
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.move.common.LorveTorViewHolder
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopHomeViewModel
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * @class SellerShopAdapter
 *
 * @brief SellerShop Adapter
 **/
class SellerShopAdapter(private val wishViewModel: WishViewModel, private val clickViewModel: ClickViewModel, private val viewModel: MoveSellerShopHomeViewModel, private val shopMainViewModel: MoveSellerShopViewModel, private val pageName: String) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

  private val items = mutableListOf<RecyclerItems<*>>()

  /**
   * Filled in onCreateViewHolder for types 243, 245 and 246 only; a later holder of the same type
   * replaces the earlier one, so lookups by type get the one created last.
   */
  val bannerHolders = HashMap<Int, BaseViewHolder<Any>>()

  /**
   * Holds at most one state per view type, written on detach and removed when taken, so each saved
   * state is restored at most once.
   */
  private var savedStates: HashMap<Int, Parcelable?> = HashMap()

  private val visibleHolders = mutableSetOf<VideoHolderBase>()
  /**
   * Passed to setAutoPlay2 for every tracked holder whenever setVisible or pauseAll runs, and for
   * each holder as it attaches or detaches.
   */
  private var visible = false

  private fun playHolder(holder: VideoHolderBase) {
    holder.setAutoPlay2(visible)
    holder.pauseVideos()
  }

  private fun pauseHolder(holder: VideoHolderBase) {
    holder.setAutoPlay2(visible)
    holder.resumeVideos()
  }

  fun setVisible(v: Boolean) {
    visible = v
    visibleHolders.forEach(this::playHolder)
  }

  fun pauseAll() {
    visible = true
    visibleHolders.forEach(this::pauseHolder)
  }

  /**
   * Reads and removes in one step. For example, a detach stores state under 245, the next 245
   * attach restores it, and a further take returns null until another detach saves again.
   */
  private fun takeSavedState(viewType: Int): Parcelable? {
    val cachedState = savedStates[viewType]
    savedStates.remove(viewType)

    return cachedState
  }

  private var gridLayoutManager: GridLayoutManager? = null

  fun attachHolder(holder: BaseViewHolder<Any>) {
    // shop banner pager
    if (holder.itemViewType == 241) {
      startBanners()
    }

    if (holder is VideoHolderBase) {
      visibleHolders.add(holder)
      pauseHolder(holder)
    }

    (bannerHolders[holder.itemViewType] as SavedStateHolder?)?.apply {
      takeSavedState(holder.itemViewType)?.let { restoreState(it) }
    }

    super.onViewAttachedToWindow(holder)
  }

  fun detachHolder(holder: BaseViewHolder<Any>) {
    if (holder.itemViewType == 241) {
      stopBanners()
    }

    if (holder is VideoHolderBase) {
      playHolder(holder)
      visibleHolders.remove(holder)
    }

    (bannerHolders[holder.itemViewType] as SavedStateHolder?)?.apply {
      // A null layoutManager or null saved state leaves any earlier entry for this type in place.
      layoutManager?.onSaveInstanceState()?.let {
        savedStates[holder.itemViewType] = it
      }
    }

    super.onViewDetachedFromWindow(holder)
  }

  fun recycleHolder(holder: BaseViewHolder<Any>) {
    if (holder.itemViewType == 241) {
      stopBanners()
    }

    super.onViewRecycled(holder)
  }

  override fun getItemCount(): Int {
    return items.size
  }

  /**
   * Ids equal positions, so they follow the slot rather than the item.
   */
  override fun getItemId(position: Int): Long = position.toLong()

  override fun getItemViewType(position: Int): Int {
    return items[position].itemViewType
  }

  override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
    holder.bindData(items[position].item)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
    val holder = when (viewType) {
      // Only the first banner holder created becomes the listener; later ones are never started or
      // stopped through startBanners and stopBanners.
      241 -> SellerShopBannerHolder(R.layout.seller_shop_banner, parent, shopMainViewModel).also { holder ->
        if (autoScrollListener == null) {
          autoScrollListener = holder
        }
      }

      242 -> SellerShopCouponViewHolder(parent, shopMainViewModel)

      // The lambda lets the holder pull the pending state for its type out of savedStates.
      243 -> SellerShopItemViewHolder(R.layout.shop_goods_item, parent, clickViewModel, { takeSavedState(viewType) }, pageName).also { holder ->
        bannerHolders[viewType] = holder
      }
      244 -> {
        ShopVideoViewHolder(R.layout.shop_video_item, parent, wishViewModel)
      }
      245 -> {
        SellerShopHomeViewHolder(R.layout.shop_home_category_item, parent, viewModel, { takeSavedState(viewType) }).also { holder ->
          bannerHolders[viewType] = holder
        }
      }
      246 -> {
        WishShopViewHolder(R.layout.shop_wish_item, parent, wishViewModel, clickViewModel, { takeSavedState(viewType) }, pageName).also { holder ->
          bannerHolders[viewType] = holder
        }
      }
      247 -> ShopItemTitleHolder(R.layout.shop_item_title, parent)
      249 -> ShopMainViewHolder(R.layout.shop_main_item, parent, shopMainViewModel)
      240 -> SellerShopHomeNoticeHolder(parent, viewModel, shopMainViewModel)


      248 -> {
        // grid item layout resource id
        val layoutId = if(ConfigUtils.isTablet(parent!!.context)) {
          R.layout.move_recomm_item_grid_tablet
        }else{
          R.layout.move_recomm_item_grid_phone
        }

        LorveTorViewHolder(layoutId, parent, true, spanCount = 3, wishViewModel = wishViewModel, clickViewModel = clickViewModel, pageName = pageName)
      }
      261 -> DataBindingViewHolder(R.layout.my_wishlist_title_item , parent )


      else -> {
        EmptyViewHolder(View(parent.context))
      }
    }
    return holder as BaseViewHolder<Any>
  }

  override fun onViewAttachedToWindow(holder: BaseViewHolder<Any>) {
    attachHolder(holder)
  }

  override fun onViewDetachedFromWindow(holder: BaseViewHolder<Any>) {
    detachHolder(holder)
  }

  override fun onViewRecycled(holder: BaseViewHolder<Any>) {
    recycleHolder(holder)
  }
  private var autoScrollListener: AutoScrollListener? = null

  fun attachLayoutManager(context: Context, layoutManager: GridLayoutManager) {
    gridLayoutManager = layoutManager

    // Type 248 takes 3 spans on tablet and 4 on phone, and every other type takes 12. On a 12-span
    // grid that puts four grid items per row on tablet and three on phone, and gives other rows
    // the full width.
    gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        return when (getItemViewType(position)) {
          248 -> {

            if(ConfigUtils.isTablet(context)){
              3
            }else {
              4
            }
          }
          else -> {
            12
          }
        }
      }
    }
  }


  fun startBanners() {
    autoScrollListener?.startAutoScroll()
  }

  fun stopBanners() {
    autoScrollListener?.stopAutoScroll()
  }

  fun updateItems(items: MutableList<RecyclerItems<*>>, lastChangedTypes: MutableList<Int>) {
    this.items.clear()
    this.items.addAll(items)
    
    // Example: types [241, 248, 247, 248] with lastChangedTypes [248] give indices 1 and 3, so
    // notifyItemRangeChanged(1, 3) also rebinds the 247 row between them.
    val changeRange = if (lastChangedTypes.isNotEmpty()) {
      items.withIndex()
          .filter { lastChangedTypes.contains(it.value.itemViewType) }
          .map { it.index }
    } else {
      listOf()
    }

    // When no type is given or none matches, the whole list is refreshed.
    if (changeRange.isNotEmpty()) notifyItemRangeChanged(changeRange.first(), changeRange.last() - changeRange.first() + 1)
    else notifyDataSetChanged()
  }


  fun setSavedStates(hashMap: HashMap<Int, Parcelable?>) {
    // Keeps the caller's map itself, so later takes and detaches change that same map.
    this.savedStates = hashMap
  }


  /**
   * Auto scrolling interface
   */
  interface AutoScrollListener {
    fun startAutoScroll()
    fun stopAutoScroll()
  }

  interface SavedStateHolder {
    val layoutManager: RecyclerView.LayoutManager?
    fun restoreState(state: Parcelable)
  }

  class EmptyViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
    override fun bindData(item: Any?) {

    }

  }
}
