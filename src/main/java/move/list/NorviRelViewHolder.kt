/*
 * Binds one horizontally snapping row of shop items, with a title and a divider bar under the list
 * that grows to show which item is snapped. bindItem is the entry point. It attaches the adapter
 * and snap helper once, then on every call sizes the divider to one segment, swaps in a new snap
 * listener built for the current item count, and replaces the items. When the listener reports a
 * snapped position, the divider width is animated to cover the segments up to that position.
 */
package move.list

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.bestseller.ui.BestSellerSnapHelper
import app.context.ContextUtils
import app.databinding.PickRotationBinding
import app.holder.SnapScrollListener
import app.util2.AppUtils
import net.sytador.common.R
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.shopping.move.home.MoveHomeAdapter
import net.sytador.common.shopping.move.pick.NorviRelViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class NorviRelViewHolder(layoutRes: Int, parent: ViewGroup,
                         private val pickViewModel: NorviRelViewModel,
                         private val wishViewModel: WishViewModel,
                         private val clickViewModel: ClickViewModel,
                         private val pageName: String) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)), MoveHomeAdapter.AutoScrollable {

    /**
     * Shared with SnapScrollListener, which reads the snapped position from it.
     */
    private val snapHelper = BestSellerSnapHelper()
    /**
     * Assigned only in setupScrollListener, so the removal in bindItem relies on an earlier bind
     * having already set it.
     */
    private lateinit var onScrollListener: RecyclerView.OnScrollListener

    val binding: PickRotationBinding
    private val context: Context

    init {
        // Throws if the inflated layout is not a data-binding layout.
        binding = DataBindingUtil.bind(itemView) ?: throw IllegalArgumentException("Required value was null.")
        context = binding.root.context
    }

    /**
     * Both widths are written only by calculateItemWidth.
     */
    private var maxWidth: Int = 0
    private var itemWidth: Int = 0

    // Width of one indicator segment: the screen width minus margins, split by the item count.
    // Falls back to the divider's current width if it cannot be computed.
    private fun calculateItemWidth(count: Int): Int {
        try {
            val desiredItemWidth = AppUtils.dpToPxContext(context, 210f)
            maxWidth = count * desiredItemWidth

            val marginPx = AppUtils.dpToPxContext(context, 30f)
            val activity = ContextUtils.getActivity(context) as android.app.Activity
            val display = activity.windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)

            // The desired width cancels out, so the result is the usable width divided by count:
            // with 1080 px, a 90 px margin and 3 items it is 990 / 3 = 330. A count of zero
            // divides by zero, which the catch turns into the fallback.
            itemWidth = (size.x - marginPx) * desiredItemWidth / maxWidth
            return itemWidth
        } catch (e: Exception) {

        }
        return binding.divider.width
    }

    // Animates the divider so that it grows with the snapped position.
    private fun setupScrollListener(count: Int) {
        onScrollListener = SnapScrollListener(snapHelper, 0, true, object : SnapScrollListener.SnapListener {
            override fun onSnapped(position: Int) {
                // A width of zero or less, such as a match or wrap setting, makes the animation
                // start from one segment.
                val width = binding.divider.layoutParams.width
                val targetWidth = binding.container.width

                if (targetWidth > 0) {
                    val oneCount = targetWidth / count

                    // The position wraps by count. With a 900 px container and 3 items a segment
                    // is 300, and position 4 gives 4 % 3 + 1 = 2 segments, 600 px.
                    val animator = ValueAnimator.ofInt(if (width <= 0) oneCount else width, oneCount * (position % count + 1))
                    animator.addUpdateListener { onAnimationUpdate(this@NorviRelViewHolder, it) }
                    animator.setDuration(100).interpolator = AccelerateDecelerateInterpolator()
                    animator.start()
                }
            }
        })
    }

    private fun onAnimationUpdate(holder: NorviRelViewHolder, valueAnimator: ValueAnimator) {
        val updatedWidth = valueAnimator.animatedValue as Int
        // The layout params are changed in place, so requestLayout is needed for the new width to
        // show.
        holder.binding.divider.layoutParams.width = updatedWidth
        holder.binding.divider.requestLayout()
    }

    /**
     * Both AutoScrollable hooks have empty bodies, so calling them has no effect on this row.
     */
    override fun start() {

    }

    override fun stop() {

    }

    override fun bindData(data: Any?) {
        // Throws for null or for data of any other type.
        bindItem(data as NorviRelViewObject)
    }

    fun bindItem(item: NorviRelViewObject) {

        // Setup runs only on the first bind of this holder, so the adapter and snap helper are
        // attached once. A second attach of a snap helper to the same list throws. Every bind
        // sets the title, indicator, item count and scroll listener, replaces the items and scrolls.
        if (binding.rotationList.adapter == null) {
            val adapter = NorviRelShopAdapter(R.layout.move_home_goodsview, item.gaProductType, pickViewModel, wishViewModel, clickViewModel, pageName)
            binding.rotationList.adapter = adapter
            binding.rotationList.layoutManager = binding.rotationList.linearLayoutManager

            binding.rotationList.setHasFixedSize(true)

            snapHelper.attachToRecyclerView(binding.rotationList)
        } else {
            // Removes the old listener, which was built for the previous item count, so listeners
            // do not stack up across rebinds.
            binding.rotationList.removeOnScrollListener(onScrollListener)
        }

        binding.titleView.text = item.title

        val count = item.shopBest.size
        binding.divider.layoutParams.width = calculateItemWidth(item.shopBest.size)

        setupScrollListener(count)
        binding.rotationList.itemCount = item.shopBest.size
        binding.rotationList.addOnScrollListener(onScrollListener)

        val adapter = binding.rotationList.adapter as? NorviRelShopAdapter
        adapter?.replaceItems(item.shopBest)

        binding.rotationList.scrollToPosition(binding.rotationList.nextMovePosition)
    }
}
