/*
 * Shows a horizontal strip of wish groups inside the goods list and keeps its scroll position in
 * step with WishGoodsViewModel. When the user scrolls, the first visible item and its pixel offset
 * are reported with setFilterState. When the view model asks for a scroll, the strip moves, either
 * from the filter LiveData (a flag, a position and an offset) or from the position flow.
 * Subscriptions start only once the item view is attached and has a lifecycle owner. Before each
 * start, the previous job is cancelled and the observer is removed, so rebinding never stacks
 * collectors. pendingLocateItem keeps a scroll that the view model itself asked for from being
 * reported back to it.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageRecyclerBinding2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import net.sytador.common.shopping.search.BaseViewHolder
import app.ui.recycler.OffsetPagerSnapHelper

class WishGoodsGroupViewHolder(
    layoutId: Int,
    private val parent: ViewGroup,
    private val viewModel: WishGoodsViewModel
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<ImageRecyclerBinding2>(itemView))
    private val bindingState = OffsetPagerSnapHelper()
    private var collectJob: Job? = null
    // Set while a scroll requested by the view model runs, so that scroll is not reported back
    private var pendingLocateItem = false
    /**
     * Created once so that removeObserver can find this same instance before it is observed again.
     */
    private val filterObserver = FunctionDelegateObserver(ScrollRequestHandler(this)::scrollIfRequested)

    init {
        binding.leftImage.setOnClickListener(::onHeaderButtonClick)
        binding.rightImage.setOnClickListener(::onGroupEditClick)

        val layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        val helper = OrientationHelper.createHorizontalHelper(layoutManager)
        // A tap on a group forwards the group and its adapter position to selectGroupFilter.
        val adapter = WishGoodsAdapter3 { group, position -> viewModel.selectGroupFilter(group, position) }
        adapter.setHasStableIds(true)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The offset is negative when the first item is partly scrolled off. For example,
                // a decorated start of 10 with 24 padding stores -14, and passing that back to
                // scrollToPositionWithOffset restores the same view.
                if (!pendingLocateItem) {
                    val position = layoutManager.findFirstVisibleItemPosition()
                    val firstView = layoutManager.findViewByPosition(position)
                    if (firstView != null) {
                        val start = helper.getDecoratedStart(firstView) - recyclerView.paddingStart
                        viewModel.setFilterState(position, start, false)
                    }
                }
                // Cleared on every callback, so only the first onScrolled after a requested scroll
                // is suppressed.
                pendingLocateItem = false
            }
        })
    }

    private fun onHeaderButtonClick(view: View) {
        viewModel.loadCatalog()
    }

    private fun onGroupEditClick(view: View) {
        viewModel.changeMode(WishGoodsViewModel.ViewMode.GROUP_EDIT)
    }

    override fun bindData(data: Any?) {
        // The data must be a List or null; any other type fails the cast with ClassCastException.
        bindData(data as List<Any?>?)
    }

    fun bindData(data: List<Any?>?) {
        // A null list leaves the items already submitted in place.
        data?.let { (binding.recyclerView.adapter as WishGoodsAdapter3).submitItems(data) }

        // A detached view has no lifecycle owner yet, so subscribing waits for attachment through
        // a one-shot listener.
        if (!itemView.isAttachedToWindow) {
            itemView.addOnAttachStateChangeListener(AttachObserverListener(itemView, this))
        } else {
            // Without a lifecycle owner, nothing is subscribed.
            itemView.findViewTreeLifecycleOwner()?.let {
                collectJob?.cancel()
                collectJob = it.lifecycleScope.launch { viewModel.getPositionState().collect(ScrollPositionEmitter(this@WishGoodsGroupViewHolder)) }
                viewModel.getFilterLiveData().removeObserver(filterObserver)
                viewModel.getFilterLiveData().observe(it, filterObserver)
            }
        }

        // A detached view stops collecting now. An attached one cancels its collection when it
        // later detaches.
        if (!itemView.isAttachedToWindow) {
            collectJob?.cancel()
        } else {
            itemView.addOnAttachStateChangeListener(DetachCancelListener(itemView, this))
        }
    }

    /**
     * A one-shot listener that removes itself and then runs the same subscription steps as
     * bindData does for an attached view.
     */
    private class AttachObserverListener(private val target: View,
                                         private val holder: WishGoodsGroupViewHolder
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            target.removeOnAttachStateChangeListener(this)
            v.findViewTreeLifecycleOwner()?.let {
                holder.collectJob?.cancel()
                holder.collectJob = it.lifecycleScope.launch { holder.viewModel.getPositionState().collect(ScrollPositionEmitter(holder)) }
                holder.viewModel.getFilterLiveData().removeObserver(holder.filterObserver)
                holder.viewModel.getFilterLiveData().observe(it, holder.filterObserver)
            }
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }

    /**
     * The triple holds (isApplied, position, offset), and only a true first value moves the strip.
     */
    private class ScrollRequestHandler(private val holder: WishGoodsGroupViewHolder) {
        fun scrollIfRequested(item: Triple<Boolean, Int, Int>) {
            val (isApplied, position, offset) = item
            if (isApplied) {
                // The flag must be set before scrolling so that the onScrolled caused by this
                // scroll is not reported.
                holder.pendingLocateItem = true
                (holder.binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, offset)
            }
        }
    }

    /**
     * A one-shot listener that stops the flow collection on detach. The LiveData observer stays
     * bound to the lifecycle owner.
     */
    private class DetachCancelListener(private val target: View,
                                       private val holder: WishGoodsGroupViewHolder
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            target.removeOnAttachStateChangeListener(this)
            holder.collectJob?.cancel()
        }
    }

    private class FunctionDelegateObserver(private val function: (Triple<Boolean, Int, Int>) -> Unit) : Observer<Triple<Boolean, Int, Int>> {
        override fun onChanged(state: Triple<Boolean, Int, Int>) {
            function(state)
        }
    }

    /**
     * Scrolls so the emitted position sits at the start. Negative positions such as -1 are
     * ignored, and because these scrolls do not set pendingLocateItem, the scroll listener reports
     * them.
     */
    private class ScrollPositionEmitter(private val holder: WishGoodsGroupViewHolder) : FlowCollector<Int> {
        override suspend fun emit(position: Int) {
            scrollTo(position)
        }

        private fun scrollTo(position: Int) {
            if (position >= 0) {
                (holder.binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            }
        }
    }
}
