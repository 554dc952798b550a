/*
 * Shows one row of filter categories as a horizontal list of selectable chips and keeps its scroll
 * position in step with the view model. The outer holder owns a horizontal LinearLayoutManager and
 * an inner adapter. The adapter's item holders draw the selected state and forward taps to the
 * view model. When the view model is a LiveDataHolder, emitted position and offset pairs scroll
 * the row while it is attached. When it is a MoveSellerShopViewModel2, user scrolls are reported
 * back through setTabScrollPosition, and the scrolling flag keeps a programmatic jump from being
 * echoed back.
 */
package app.move.filter3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.context.ContextUtils
import app.databinding.MoveSearchFilterBinding
import app.databinding.SearchSectionBinding
import sellershop.MoveSellerShopViewModel2
import input.RecyclerViewUtils
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO
import net.sytador.common.shopping.move.innerwear.MoveInnerWearViewModel
import net.sytador.common.shopping.move.sellershop.LiveDataHolder
import net.sytador.common.shopping.move.srp.MoveSearchFilterViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class HorizontalFilterViewHolder(layoutRes: Int, parent: ViewGroup, val viewModel: MoveSearchFilterViewModel):
    BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<SearchSectionBinding>(itemView))
    private var adapter = HorizontalFilterAdapter(viewModel)
    private var layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * Set just before a programmatic scroll and cleared at the end of each onScrolled callback, so
     * only the first callback after an observer-driven jump is suppressed.
     */
    private var scrolling = false

    init {

        val orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)

        binding.itemList.adapter = adapter
        binding.itemList.layoutManager = layoutManager

        (viewModel as? LiveDataHolder)?.liveData?.let {
            // The observer is bound to the hosting activity while this row is attached to a window.
            // The activity must be a FragmentActivity or the cast throws. Each holder instance
            // registers its own observer.
            observeWhileAttached(it, ContextUtils.getActivity(itemView) as FragmentActivity, Observer { data ->
                if (data.first) {
                    scrolling = true
                    // The second and third components are the adapter position and a pixel offset
                    // from the padded start, the same pair the scroll listener below computes.
                    layoutManager.scrollToPositionWithOffset(data.second, data.third)
                }
            })
        }

        binding.itemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolls triggered by the observer above are not reported back
                if (!scrolling) {

                    val position = layoutManager.findFirstVisibleItemPosition()
                    // On an empty list findFirstVisibleItemPosition gives NO_POSITION,
                    // findViewByPosition returns null and the callback returns early, which also
                    // skips clearing the scrolling flag.
                    val firstVisibleView = layoutManager.findViewByPosition(position) ?: return

                    // Example: with 16 px start padding and the first chip scrolled 30 px past it,
                    // the decorated start is -14, giving -30, which scrollToPositionWithOffset can
                    // replay.
                    val offset = orientationHelper.getDecoratedStart(firstVisibleView) - recyclerView.paddingStart

                    // Scroll reports go only to this view model type; any other view model gets
                    // none.
                    if (viewModel is MoveSellerShopViewModel2)
                        viewModel.setTabScrollPosition(position, offset, false)
                }
                scrolling = false
            }
        })
    }

    /**
     * Observes on attach and removes the observer on detach, so a row that leaves the window stops
     * reacting to emissions; each re-attach reuses the same observer and owner.
     */
    private fun <T> observeWhileAttached(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                liveData.observe(owner, observer)
            }

            override fun onViewDetachedFromWindow(v: View) {
                liveData.removeObserver(observer)
            }
        })
    }

    /**
     * Unchecked cast; null passes through and is ignored by the typed overload.
     */
    override fun bindData(data: Any?) {
        bindData(data as List<MoveFilterCategoryDataVO>?)
    }

    /**
     * A null list leaves the previous chips on screen; otherwise the list is replaced and
     * RecyclerViewUtils scrolls the row to an item whose isSelect is true.
     */
    fun bindData(data: List<MoveFilterCategoryDataVO>?) {
        if (data != null) {
            adapter.summitList(data)
            RecyclerViewUtils.scrollToMatchingItem(binding.itemList, data)  {
                it.isSelect
            }
        }
    }

    inner class HorizontalFilterAdapter(private val viewModel: MoveSearchFilterViewModel): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<MoveFilterCategoryDataVO>? = null

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as HorizontalFilterItemViewHolder).bindData(items!!, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return HorizontalFilterItemViewHolder(2131558991, parent, viewModel)
        }

        /**
         * Replaces the reference and redraws every row, with no diffing.
         */
        fun summitList(items: List<MoveFilterCategoryDataVO>?) {
            this.items = items
            notifyDataSetChanged()
        }
    }

    /**
     * Keeps the list and position from the latest bindData so the click listener set in init acts
     * on the chip currently shown.
     */
    inner class HorizontalFilterItemViewHolder(layoutRes: Int, parent: ViewGroup, private val viewModel: MoveSearchFilterViewModel): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

        private val binding = requireNotNull(DataBindingUtil.bind<MoveSearchFilterBinding>(itemView))

        private lateinit var items: List<MoveFilterCategoryDataVO>
        private var position = 0

        init {
            binding.setViewModel(viewModel)
            binding.container.setOnClickListener { selectItem() }
        }

        /**
         * A tap on the already-selected chip does nothing. Otherwise the view model is told first,
         * through selectSubCategory for MoveInnerWearViewModel and onCategoryClicked for any
         * other. Then the isSelect flags are rewritten in place so only this item is selected, and
         * the chip colours follow on a later bind.
         */
        private fun selectItem() {
            if (items[position].isSelect)
                return

            if (viewModel is MoveInnerWearViewModel) {
                viewModel.selectSubCategory(items[position])
            } else {
                viewModel.onCategoryClicked(items[position])
            }

            val size = items.size
            for (i in 0 until size) {
                items[i].isSelect = false
            }
            items[position].isSelect = true
        }

        fun bindData(items: List<MoveFilterCategoryDataVO>, position: Int) {
            this.items = items
            this.position = position

            binding.setKeyword(items[position].categoryName)
            if (items[position].isSelect) {
                binding.container.background = itemView.context.getDrawable(2131231971)
                binding.title.setTextColor(itemView.context.resources.getColor(2131099746))
            } else {
                binding.container.background = itemView.context.getDrawable(2131231968)
                binding.title.setTextColor(itemView.context.resources.getColor(2131099722))
            }

            updateVisibility(items)
        }

        /**
         * For three items: position 0 shows the footer, 1 shows neither, 2 shows the divider. A
         * one-item list matches position 0 first, so it gets the footer and no divider.
         */
        private fun updateVisibility(items: List<MoveFilterCategoryDataVO>?) {
            if (position == 0) {
                binding.footer.visibility = View.VISIBLE
                binding.divider.visibility = View.GONE
            } else if (position == items!!.size - 1) {
                binding.footer.visibility = View.GONE
                binding.divider.visibility = View.VISIBLE
            } else {
                binding.footer.visibility = View.GONE
                binding.divider.visibility = View.GONE
            }
        }
    }
}
