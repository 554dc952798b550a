/*
 * Hosts the interests section: one RecyclerView whose adapter and layout are fixed at creation by
 * the isExpanded flag and the device type. Collapsed rows use InterestGridAdapter and expanded
 * rows use InterestListAdapter. On tablets a collapsed row becomes a six-column grid with side
 * padding; otherwise items scroll horizontally, and SpacingDecoration adds space only before the
 * first item and after the last. bindData hands each InterestArrayItemViewObject to submitItems,
 * which forwards it to whichever adapter was built, and the more label logs a fixed click event
 * through ClickViewModel.
 */
package app.interest

import adapter4.InterestGridAdapter
import adapter4.InterestListAdapter
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsKeys
import app.context.expandTouchArea
import app.databinding.ToggleListBinding
import app.util3.ConfigUtils
import net.sytador.common.domain.models.interest.InterestArrayItemViewObject
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.viewmodel.TooltipHost
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Constructor parameters other than binding are used only during init, to build the adapter and
 * listeners.
 */
class InterestSectionViewHolder private constructor(val binding: ToggleListBinding,
                                                    historyViewModel: RecentHistoryViewModel,
                                                    clickViewModel: ClickViewModel,
                                                    tooltipHost: TooltipHost?,
                                                    pageName: String,
                                                    wishViewModel: WishViewModel,
                                                    isExpanded: Boolean) : BaseViewHolder<Any>(binding.root) {

    /**
     * Initialised before the init block at the end runs, because property initializers and init
     * blocks execute in source order.
     */
    private val context: Context = binding.root.context
    /**
     * Assigned once in init. Being a private val lets the when in submitItems smart-cast it to
     * each adapter type.
     */
    private val adapter: RecyclerView.Adapter<*>

    fun submitItems(interestArrayItemViewObject: InterestArrayItemViewObject) {
        // An empty array is ignored, and the adapter keeps its previous items.
        if (interestArrayItemViewObject.interestArrayItem.isNotEmpty()) {
            // Scrolls back to the start before new items arrive, so a recycled section does not
            // keep an old scroll offset.
            binding.recyclerView.scrollToPosition(0)
            // init only ever creates one of these two adapter types.
            when (adapter) {
                is InterestGridAdapter -> {
                    adapter.setInterestItems(interestArrayItemViewObject)
                }
                is InterestListAdapter -> {
                    adapter.setInterestItems(interestArrayItemViewObject)
                }
            }
        }
    }

    /**
     * The event opens the fixed more-interests deep link with no log value; only category and
     * action go into the data map.
     */
    private fun buildMoreClickEvent(): ClickVMEvent {
        val dataMap: MutableMap<String, String> = ArrayMap()
        dataMap[AnalyticsKeys.category] = "app_home_yourinterests"
        dataMap[AnalyticsKeys.action] = "more"
        return ClickVMEvent("shopapp://GetInterestMore", "home_action", null, "home", dataMap)
    }

    /**
     * The object must be an InterestArrayItemViewObject; the cast fails on anything else,
     * including null.
     */
    override fun bindData(`object`: Any?) {
        submitItems(`object` as InterestArrayItemViewObject)
    }

    inner class SpacingDecoration(private val leftSpacing: Int,
                                  private val rightSpacing: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // getChildAdapterPosition gives -1 for a view without a position, which lands in the
            // last branch with no offsets.
            val position = parent.getChildAdapterPosition(view)
            // With 5 items this is 4, so position 0 gets leftSpacing, position 4 gets rightSpacing
            // and positions 1 to 3 get none. With one item it is 0, so the first branch wins and
            // only left spacing applies.
            val adapterItemCount = if (adapter != null) adapter.itemCount - 1 else -1
            if (position == 0) {
                outRect.left = leftSpacing
                outRect.right = 0
            } else if (position == adapterItemCount && adapterItemCount > -1) {
                outRect.left = 0
                outRect.right = rightSpacing
            } else {
                outRect.left = 0
                outRect.right = 0
            }
        }
    }

    companion object FACTORY {
        fun create(parent: ViewGroup,
                   model: RecentHistoryViewModel,
                   clickViewModel: ClickViewModel,
                   tooltipHost: TooltipHost?,
                   pageName: String,
                   wishViewModel: WishViewModel,
                   isExpanded: Boolean): InterestSectionViewHolder {
            val binding = ToggleListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false)
            return InterestSectionViewHolder(
                    binding,
                    model,
                    clickViewModel,
                    tooltipHost,
                    pageName,
                    wishViewModel,
                    isExpanded)
        }

        private fun onMoreClicked(clickViewModel: ClickViewModel,
                                  holder: InterestSectionViewHolder,
                                  view: View) {
            clickViewModel.onClickWithLogInfo(holder.buildMoreClickEvent())
        }
    }

    init {
        binding.setExpanded(isExpanded)
        // text style of the "more" label depends on the layout mode
        if (isExpanded) {
            binding.moreText.setTextAppearance(2131952281)
        } else {
            binding.moreText.setTextAppearance(2131952279)
        }
        // Collapsed rows get the grid adapter even when the phone branch below lays them out
        // horizontally.
        adapter = if (!isExpanded) {
            InterestGridAdapter(context, historyViewModel, clickViewModel, tooltipHost, pageName, wishViewModel)
        } else {
            InterestListAdapter(context, historyViewModel, clickViewModel, pageName, wishViewModel)
        }
        val defaultSpacing = context.resources.getDimensionPixelOffset(2131165740)
        // Only collapsed rows on tablets use the grid, and there the padding takes the place of
        // the decoration.
        if (ConfigUtils.isTablet(context) && !isExpanded) {
            val itemCount = 6
            val layoutManager = GridLayoutManager(context, itemCount)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.setPadding(defaultSpacing, 0, defaultSpacing, 0)
        } else {
            // Expanded rows take their edge spacings from two separate dimensions, while collapsed
            // phone rows use defaultSpacing at both ends.
            binding.recyclerView.addItemDecoration(SpacingDecoration(
                    if (isExpanded) context.resources.getDimensionPixelOffset(2131165803) else defaultSpacing,
                    if (isExpanded) context.resources.getDimensionPixelOffset(2131165799) else defaultSpacing))
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.layoutManager = layoutManager
        }
        // The view argument goes unused; onMoreClicked only logs the fixed more event.
        binding.moreText.setOnClickListener { view -> onMoreClicked(clickViewModel, this, view) }
        binding.moreText.expandTouchArea()
        // The adapter is attached last, after the layout manager and the spacing are set.
        binding.recyclerView.adapter = adapter
    }
}
