/*
 * Shows a horizontally scrolling, snapping list of promotions inside a recycler row, with a
 * divider view whose width grows with how far through the list the user has snapped. The outer
 * holder owns the layout manager, the snap helper and the scroll listener. bindItem stores the
 * promotion count and start position, hands the promotions to the inner SectionAdapter and scrolls
 * there. On each snap, the divider is animated to (container width / count) × (position + 1) and
 * the section callback is told the new position. The nested SectionAdapter builds goods holders
 * and releases them on recycle, and SpacingDecoration sets the horizontal gaps.
 */
package aldevex.holder

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.bestseller.ui.BestSellerSnapHelper
import app.context.ContextUtils
import app.databinding.AldeVexSectionBinding
import app.holder.SnapScrollListener
import app.promotion2.SectionCallback
import app.util2.AppUtils
import constants.FilterConstants
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionViewObject
import net.sytador.common.shopping.search.BaseViewHolder

class MoveAldeVexSectionHolder(
  parent: ViewGroup,
  private val wishViewModel: WishViewModel,
  private val clickViewModel: ClickViewModel,
  private val pageChangeListener: SectionCallback? = null,
  private val showSection: Boolean = true,
  private val paddingDp: Pair<Number, Number>? = null,
  private val pageName: String,
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(R.layout.seller_promotion_section, parent, false)) {

  val binding: AldeVexSectionBinding = requireNotNull(DataBindingUtil.bind(itemView))
  private val context: Context = binding.root.context

  /**
   * Last bound or snapped index; updateSectionWidth sizes the divider from it.
   */
  private var position: Int = 0
  /**
   * Holds 10 until bindItem sets it to the promotion list size; it is the divisor for every
   * divider width.
   */
  private var promotionCount = 10
  private val snapHelper = BestSellerSnapHelper()
  private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

  private lateinit var onScrollListener: RecyclerView.OnScrollListener

  init {
    val firstItemWidth = AppUtils.dpToPxContext(parent.context, 316f)
    // Items take 84% of a measured parent, else a fixed 316dp; a 1000px-wide parent gives 840px
    // items.
    val itemWidth = if (parent.width > 0) (parent.width * 0.84f).toInt() else firstItemWidth

    binding.more.setOnClickListener { onMoreClick(it) }

    binding.recyclerView.apply {
      layoutManager = this@MoveAldeVexSectionHolder.layoutManager
      adapter = SectionAdapter(wishViewModel, clickViewModel, itemWidth, pageName).also {
        // The snap helper is attached as the adapter is created, so snapping works from the first
        // layout.
        snapHelper.attachToRecyclerView(binding.recyclerView)
      }
      setHasFixedSize(true)
      setItemViewCacheSize(FilterConstants.ITEM_VIEW_CACHE_SIZE)
      addItemDecoration(SpacingDecoration())
    }

    // The first value is top padding and the second is bottom padding, both in dp and converted to
    // px.
    if (paddingDp != null) {
      binding.root.setPadding(
        0,
        AppUtils.dpToPxContext(context, paddingDp.first.toFloat()),
        0,
        AppUtils.dpToPxContext(context, paddingDp.second.toFloat())
      )
    }

    // Runs last, after the recycler view already has its layout manager and adapter.
    setupScrollListener()
  }

  /**
   * Calculates the width of the position indicator up to the given position.
   */
  private fun calculateItemWidth(promotionCount: Int, position: Int): Int {
    // Screen width minus 30dp is split evenly by count, then multiplied by position + 1 (integer
    // division). Example: 1080px minus 90px is 990; with count 10 and position 2 the width is 99 ×
    // 3 = 297. If anything throws, such as the context not giving an Activity, the divider keeps
    // its current width.
    try {
      val activity = ContextUtils.getActivity(context) as Activity
      val windowManager = activity.windowManager
      val defaultDisplay = windowManager.defaultDisplay
      val size = Point().also { defaultDisplay.getSize(it) }
      val marginEnd = AppUtils.dpToPxContext(context, 30f)
      val adjustWidth = size.x - marginEnd
      return (adjustWidth / promotionCount) * (position + 1)
    } catch (error: Throwable) {
      return binding.divider.width
    }
  }

  /**
   * Set up scroll listener to track snap positions between items in the section.
   */
  private fun setupScrollListener() {
    // When showSection is false, the container keeps its layout visibility and no scroll listener
    // is attached.
    if (showSection) {
      binding.container.visibility = View.VISIBLE

      // Sets a starting divider width before any snap event arrives.
      updateSectionWidth()

      // Must run before the block below, because reading the lateinit onScrollListener first would
      // throw.
      createScrollListener()
      binding.recyclerView.run {
        removeOnScrollListener(onScrollListener)
        addOnScrollListener(onScrollListener)
      }
    }
  }

  /**
   * Create a custom scroll listener with snap tracking.
   */
  private fun createScrollListener() {
    onScrollListener = SnapScrollListener(
      snapHelper,
      0,
      true,
      object : SnapScrollListener.SnapListener {
        override fun onSnapped(position: Int) {
          // A negative position means no item is snapped, so the divider is left as it is.
          if (position < 0) return
          val currentWidth = binding.divider.layoutParams.width
          val sectionWidth = binding.container.width
          if (sectionWidth > 0) {
            val value = sectionWidth / promotionCount
            // Starts from the current width, or from one step when it is not set yet. Example: a
            // 900px container with count 6 gives 150, so a snap to index 3 animates to 600 over
            // 100 ms.
            ValueAnimator.ofInt(if (currentWidth <= 0) value else currentWidth, value * (position + 1))
              .apply {
                addUpdateListener {
                  val width = it.animatedValue as Int
                  binding.divider.layoutParams.width = width
                  binding.divider.requestLayout()
                }
                // Called once while the animator is set up, not on each frame.
                pageChangeListener?.onPromotionPositionChanged(position)
              }
              .apply {
                // Kept so that a later updateSectionWidth matches the snapped item.
                this@MoveAldeVexSectionHolder.position = position
                duration = 100
                interpolator = AccelerateDecelerateInterpolator()
              }
              .also { animator -> animator.start() }
          } else {
            // The container is not measured yet, so the width is recomputed from the screen width
            // after layout; there is no animation and no callback.
            binding.divider.post { updateSectionWidth() }
          }
        }
      },
    )
  }

  private fun updateSectionWidth() {
    binding.divider.run {
      // Assigning layoutParams back makes the divider lay out again at the new width.
      layoutParams = layoutParams.apply { width = calculateItemWidth(promotionCount, position) }
    }
  }

  private fun onMoreClick(view: View) {
    // Does nothing until a view object has been bound.
    binding.sectionViewObject?.also {
      AppUtils.routeUrlSimple(context, it.connectUrl)
    }
  }

  fun bindItem(viewObject: MoveAldeVexSectionViewObject) {
    binding.sectionViewObject = viewObject
    promotionCount = viewObject.promotions.size
    position = viewObject.position

    (binding.recyclerView.adapter as SectionAdapter).replaceItems(viewObject.promotions)

    // Scrolls without animation; bindItem itself does not resize the divider.
    binding.recyclerView.scrollToPosition(position)
  }

  override fun bindData(data: Any?) {
    bindItem(data as MoveAldeVexSectionViewObject)
  }

  override fun releaseOnRecycled() {
    super.releaseOnRecycled()
    (binding.recyclerView.adapter as? SectionAdapter)?.run {
      (binding.recyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition()) as? BaseViewHolder<Any>)?.also {
        releaseHolder(it)
      }
    }
  }

  class SectionAdapter(
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val itemWidth: Int,
    private val pageName: String,
  ) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    private val items = ArrayList<Any?>()

    /**
     * Runs the base recycle step, then the holder's own cleanup; onViewRecycled routes through
     * here too.
     */
    fun releaseHolder(holder: BaseViewHolder<Any>) {
      super.onViewRecycled(holder)
      holder.releaseOnRecycled()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
      return MoveAldeVexGoodsHolder(parent, wishViewModel, clickViewModel, itemWidth, pageName)
    }

    override fun getItemCount(): Int {
      return if (items.isNotEmpty()) items.size else 0
    }

    override fun onViewRecycled(holder: BaseViewHolder<Any>) {
      releaseHolder(holder)
    }

    fun replaceItems(items: List<Any?>) {
      this.items.clear()
      this.items.addAll(items)
      notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
      // The index wraps by modulo, so with itemCount equal to items.size it is simply position; an
      // empty list reports 0 items and is never bound.
      holder.bindData(items[position % items.size])
    }
  }

  class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      super.getItemOffsets(outRect, view, parent, state)

      val adapter = parent.adapter ?: return
      // The last item gets the dp_12 offset on both sides; every other item gets dp_12 on the left
      // and dp_24 on the right.
      if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
        outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.dp_12)
        outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.dp_12)
      } else {
        outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.dp_12)
        outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.dp_24)
      }
    }
  }
}
