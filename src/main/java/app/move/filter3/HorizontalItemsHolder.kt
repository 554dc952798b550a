/*
 * Shows a horizontally scrolling list of filter items inside one row of a vertical list, and keeps
 * that row's scroll position in step with the view model. Data comes in through bindData and
 * setItems, which hand the filter items to MoveFilterItemAdapter and restore a stored position. A
 * LiveData of (flag, position, offset), observed only while attached, restores positions pushed
 * later. User scrolling is reported back through setTabScrollPosition. The pendingScroll flag
 * links the restore paths to the scroll listener.
 */
package app.move.filter3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.context.ContextUtils
import app.databinding.SearchResultSectionBinding
import sellershop.MoveSellerShopViewModel2
import net.sytador.common.move.domain.models.srp.MoveFilterItem
import net.sytador.common.shopping.move.sellershop.LiveDataHolder
import net.sytador.common.shopping.move.srp.MoveSearchFilterViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class HorizontalItemsHolder(@LayoutRes res: Int, parent: ViewGroup, val viewModel: MoveSearchFilterViewModel) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(res, parent, false)) {

    /**
     * requireNotNull makes construction fail at once if the inflated layout is not a data-binding
     * layout for SearchResultSectionBinding.
     */
    private val binding = requireNotNull(DataBindingUtil.bind<SearchResultSectionBinding>(itemView))
    private val adapter = MoveFilterItemAdapter(viewModel)
    private val layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)

    // Set while a stored position is being restored, so the following onScrolled does not report it back
    private var pendingScroll = false

    init {
        // Measures each child's decorated start along the horizontal axis; onScrolled uses it to
        // turn the first visible child into a pixel offset.
        val item = OrientationHelper.createHorizontalHelper(layoutManager)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        // Only has an effect when the view model is a MoveSellerShopViewModel2; for any other
        // MoveSearchFilterViewModel the click does nothing.
        binding.frame.setOnClickListener {
            (viewModel as? MoveSellerShopViewModel2)?.onFilterSelected("")
        }

        (viewModel as? LiveDataHolder)?.let {
            // The Triple is read as (apply flag, adapter position, pixel offset): first gates the
            // scroll, and second and third go straight into scrollToPositionWithOffset.
            it.liveData?.let { liveData ->
                // Observed only while this row is attached to a window, so the activity does not
                // keep discarded holders.
                val observer = Observer<Triple<Boolean, Int, Int>> { goodsIndex ->
                    if (goodsIndex.first) {
                        pendingScroll = true
                        layoutManager.scrollToPositionWithOffset(goodsIndex.second, goodsIndex.third)
                    }
                }
                itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The row's context must resolve to a FragmentActivity or this cast
                        // throws. LiveData gives the current value to an observer when it is added
                        // again, so each re-attach restores the stored position again while first
                        // is true.
                        liveData.observe(ContextUtils.getActivityContext(itemView) as FragmentActivity, observer)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        liveData.removeObserver(observer)
                    }
                })
            }
        }

        binding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!pendingScroll) {
                    // The offset is the child's decorated start minus paddingStart: with 16px
                    // padding, a child starting at 30px gives 14, and one pushed out to -40px
                    // gives -56.
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // This early return only runs when pendingScroll is already false, so skipping
                    // the reset below changes nothing.
                    val view = layoutManager.findViewByPosition(firstVisibleItemPosition) ?: return
                    val offset = item.getDecoratedStart(view) - recyclerView.paddingStart
                    (viewModel as? MoveSellerShopViewModel2)?.setTabScrollPosition(firstVisibleItemPosition, offset, false)
                }
                // The flag is cleared after every callback, so only the first onScrolled after a
                // restore is held back.
                pendingScroll = false
            }
        })
    }

    fun setItems(item: ArrayList<*>) {
        // Any element that is not a MoveFilterItem is dropped before it reaches the adapter.
        adapter.summitList(item.filterIsInstance<MoveFilterItem>())
        (viewModel as? LiveDataHolder)?.liveData?.value?.let { goodsIndex ->
            if (goodsIndex.second != 0 || goodsIndex.third != 0) {
                pendingScroll = true
                layoutManager.scrollToPositionWithOffset(goodsIndex.second, goodsIndex.third)
            }
        }
    }

    override fun bindData(items: Any?) {
        // Both null and anything other than an ArrayList fail this cast and throw.
        setItems(items as ArrayList<*>)
    }
}
