/*
 * Shows a horizontal, nested list of filter items as one row of the seller shop list and keeps its
 * scroll position in the shared view model. User scrolls save the first visible position and its
 * offset. Binding and the view model's live data scroll the list back, and pendingScrollRestore
 * marks those programmatic scrolls so onScrolled does not save them. The live data observer is
 * registered only while the row is attached to the window.
 */
package app.sellershop.promo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.context.ContextUtils
import app.databinding.SearchResultSectionBinding
import app.move.filter3.MoveFilterItemAdapter
import net.sytador.common.move.domain.models.srp.MoveFilterItem
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopAldeVexViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class PromotionListViewHolder(layoutId: Int, parent: ViewGroup, private val viewModel: MoveSellerShopAldeVexViewModel):
    BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * Set just before each programmatic scroll and cleared by the next onScrolled, so that scroll
     * is not saved as a user position.
     */
    private var pendingScrollRestore = false
    private val binding: SearchResultSectionBinding = requireNotNull(DataBindingUtil.bind<SearchResultSectionBinding>(itemView))
    private val promotionAdapter: MoveFilterItemAdapter = MoveFilterItemAdapter(viewModel)
    private val layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
    private val orientationHelper: OrientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)

    init {
        binding.recyclerView.adapter = promotionAdapter
        binding.recyclerView.layoutManager = layoutManager
        binding.frame.setOnClickListener { V ->
            onRefreshClick(this, V)
        }
        // The observer is registered with the activity only while this holder's view is attached.
        val restoreObserver = Observer<Triple<Boolean, Int, Int>> {
            // Only a true first value triggers a restore; second is the item position and third
            // the pixel offset.
            if (it.first) {
                pendingScrollRestore = true
                layoutManager.scrollToPositionWithOffset(it.second, it.third)
            }
        }
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Observes with the host activity's lifecycle, so the row must be hosted in a
                // FragmentActivity or this cast throws.
                viewModel.liveData.observe(ContextUtils.getActivity(itemView) as FragmentActivity, restoreObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                viewModel.liveData.removeObserver(restoreObserver)
            }
        })
        binding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 위치 복원으로 생긴 스크롤이 아닐 때만 현재 위치를 저장한다.
                if (!pendingScrollRestore) {
                    val position = layoutManager.findFirstVisibleItemPosition()
                    // With no visible item, for example in an empty list, the position has no view
                    // and the callback returns early, leaving pendingScrollRestore unchanged.
                    val firstView = layoutManager.findViewByPosition(position) ?: return
                    // The offset is measured from the padding edge to match
                    // scrollToPositionWithOffset: a view starting at -14 px with 16 px start
                    // padding gives -30.
                    val offset = orientationHelper.getDecoratedStart(firstView) - recyclerView.paddingStart
                    // Saved with false as the first value, which the observer above does not act
                    // on.
                    getPromotionViewModel().saveScrollPosition(position, offset, false)
                }
                pendingScrollRestore = false
            }
        })
    }

    fun bindItems(item: ArrayList<Any>) {
        @Suppress("UNCHECKED_CAST")
        promotionAdapter.summitList(item as List<MoveFilterItem>)
        viewModel.liveData.value?.run {
            // A saved (0, 0) is the start of the list, so no scroll is needed; any other saved
            // position is restored whatever the first value is.
            if (second != 0 || third != 0) {
                pendingScrollRestore = true
                layoutManager.scrollToPositionWithOffset(second, third)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindData(obj: Any) {
        bindItems(obj as ArrayList<Any>)
    }
    
    fun getPromotionViewModel(): MoveSellerShopAldeVexViewModel {
        return viewModel
    }

    companion object {
        private fun onRefreshClick(holder: PromotionListViewHolder, view: View) {
            holder.viewModel.refreshAllItems(false) {}
        }
    }
}
