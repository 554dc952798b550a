/*
 * Shows a horizontal strip of search filters inside a result section and keeps its horizontal
 * scroll in step with the hosting MoveModuleBaseActivity. Lists arrive through bindData into
 * MoveFilterAdapter, and any pending tabScrollX is applied and zeroed afterwards. While the view
 * is attached, pageLiveData offsets scroll the strip; the activity is the lifecycle owner. User
 * scrolls are reported back through onTabScrolled unless the activity is in tab mode. Failures
 * while scrolling or submitting are caught and dropped.
 */
package app.move.holder

import net.sytador.common.move.domain.models.srp.MoveFilterItem
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.context.ContextUtils
import app.databinding.SearchResultSectionBinding
import app.move.adapter.MoveFilterAdapter
import net.sytador.common.shopping.move.srp.MoveModuleBaseActivity
import net.sytador.common.shopping.move.srp.MoveSearchViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class SearchListViewHolder(
        layoutId: Int,
        parent: ViewGroup,
        private val viewModel: MoveSearchViewModel
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    val binding: SearchResultSectionBinding =
            requireNotNull(DataBindingUtil.bind<SearchResultSectionBinding>(itemView))
    private val adapter: MoveFilterAdapter = MoveFilterAdapter(viewModel)
    /**
     * Lazy, so the lookup waits until first use on attach, scroll or list update; the result is
     * then kept for this holder.
     */
    private val activityContext: Context? by lazy { ContextUtils.getActivityContext(itemView) }
    /**
     * Running sum of every horizontal dx reported by onScrolled.
     */
    private var scrollOffset = 0
    /**
     * True only while observe runs during attach, so pageObserver ignores a value delivered inside
     * that call.
     */
    private var attaching = false
    private val pageObserver = Observer<Int?> { if (!attaching) scrollRecyclerBy(this@SearchListViewHolder, it) }

    init {
        binding.recyclerView.adapter = adapter
        binding.frame.setOnClickListener {
            onSearchClick(this, it)
        }

        // The activity is the lifecycle owner, and the observer is only registered while this
        // holder's view is attached to the window.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The last page offset, handed over again on observe, was applied already or is
                // counted in tabScrollX with the scrolls made while detached; that sum is applied.
                attaching = true
                viewModel.pageLiveData.observe(activityContext as FragmentActivity, pageObserver)
                attaching = false
                scrollRecyclerBy(this@SearchListViewHolder, (activityContext as? MoveModuleBaseActivity)?.getTabScrollX())
            }

            override fun onViewDetachedFromWindow(v: View) {
                viewModel.pageLiveData.removeObserver(pageObserver)
            }
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Each step is forwarded to onTabScrolled only outside tab mode. Tab mode is then
                // cleared, so a setTabMode(true) holds back just the next scroll step.
                scrollOffset += dx
                if (!(activityContext as MoveModuleBaseActivity).isTabMode()) {
                    (activityContext as MoveModuleBaseActivity).onTabScrolled(dx, false)
                }
                (activityContext as MoveModuleBaseActivity).setTabMode(false)

            }
        })
    }

    private fun onSearchClick(holder: SearchListViewHolder, v: View) {
        holder.viewModel.onFilterSelected("")
    }

    /**
     * Scrolls by the offset, then zeroes tabScrollX so a pending offset is used once. A null
     * offset or a context that is not a MoveModuleBaseActivity throws inside the try; the
     * exception is dropped, and in the null case tabScrollX keeps its value.
     */
    private fun scrollRecyclerBy(holder: SearchListViewHolder, it: Int?) {
        try {
            val recyclerView: RecyclerView = holder.binding.recyclerView
            recyclerView.scrollBy(it!!, 0)
            (holder.activityContext as MoveModuleBaseActivity).setTabScrollX(0)
        } catch (e: Exception) {
        }
    }

    /**
     * The element cast to MoveFilterItem is unchecked. After submission, a non-zero tabScrollX
     * scrolls the strip by that amount and is reset to 0. Any exception, including a failed
     * activity cast, is swallowed.
     */
    fun updateList(list: ArrayList<Any>?) {
        try {
            @Suppress("UNCHECKED_CAST")
            adapter.submitFilterList(list as List<MoveFilterItem>?, false)
            if ((activityContext as MoveModuleBaseActivity).getTabScrollX() != 0) {
                binding.recyclerView.scrollBy((activityContext as MoveModuleBaseActivity).getTabScrollX(), 0)
                (activityContext as MoveModuleBaseActivity).setTabScrollX(0)
            }
        } catch (e: Exception) {
            // do nothing
        }
    }

    override fun bindData(`object`: Any?) {
        // Casts the bound object to ArrayList, so a non-null object of another type throws
        // ClassCastException here, outside updateList's try.
        this.updateList(`object` as ArrayList<Any>?)
    }
}
