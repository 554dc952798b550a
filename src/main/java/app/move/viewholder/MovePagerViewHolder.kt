/*
 * Hosts a horizontally paging list of recommended interest items with a page indicator, snapping
 * one page at a time. A PagerSnapHelper and SnapPageScrollListener report each settled page. The
 * handler aligns that page, locks paging through setPagerEnabled(false) and grows the list's
 * minimum height to fit it. On a later frame it updates the indicator and tells the home view
 * model the selected code and page. Paging stays locked until the next bind, or is released at
 * once if the adapter has no item at that position. snapListener is created in init, which must
 * run before updateItems uses it.
 */
package app.move.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.IndicatorListBinding
import app.util2.AppUtils
import move.home.list.DeepPageAdapter
import move.home.list.SnapPageScrollListener
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.home.MoveInterestItemObject
import net.sytador.common.move.domain.models.home.MoveRecommendInterestItemData
import net.sytador.common.shopping.move.MoveMainViewModel
import net.sytador.common.shopping.move.home.MoveHomeViewModel
import net.sytador.common.shopping.move.home.common.MoveHomePagerLayoutManager
import net.sytador.common.shopping.search.BaseViewHolder

class MovePagerViewHolder(
    @LayoutRes layoutId: Int,
    parent: ViewGroup,
    private val activityViewModel: MoveMainViewModel,
    private val viewModel: MoveHomeViewModel,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String,
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding: IndicatorListBinding = requireNotNull(DataBindingUtil.bind<IndicatorListBinding>(itemView))
    /**
     * Assigned by attachSnapListener during init.
     */
    private lateinit var snapListener: SnapPageScrollListener
    private val snapHelper: PagerSnapHelper = PagerSnapHelper()
    private val layoutManager: MoveHomePagerLayoutManager = MoveHomePagerLayoutManager(itemView.context)

    init {
        // 400dp is the starting floor; applyMinHeight can only raise it.
        binding.recyclerView.minimumHeight = AppUtils.dpToPxContext(itemView.context, 400f)
        binding.recyclerView.apply {
            layoutManager = this@MovePagerViewHolder.layoutManager
            snapHelper.attachToRecyclerView(this)
            adapter = DeepPageAdapter(
                layoutResId = R.layout.move_recommend_interest_item2,
                wishViewModel = wishViewModel,
                clickViewModel = clickViewModel,
                addWishAlertYn = false,
                pageName = pageName
            )
        }
        // Called after the adapter is set, since the snap handler reads items from the adapter.
        attachSnapListener(binding.recyclerView)
    }

    override fun bindData(data: Any) {
        bindItems(data as MoveInterestItemObject)
    }

    /**
     * Only the child holder at the first visible position is handed back to the inner adapter.
     */
    override fun releaseOnRecycled() {
        super.releaseOnRecycled()

        (binding.recyclerView.adapter as? DeepPageAdapter)?.also { adapter ->
            val holder: BaseViewHolder<Any>? =
                binding.recyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition()) as? BaseViewHolder<Any>
            holder?.let { adapter.recycleHolder(it) }
        }
    }

    fun bindItems(item: MoveInterestItemObject) {
        val items = item.items
        // Re-enables paging even when the item list is empty, undoing the lock set after a snap.
        setPagerEnabled(true)
        if(items.isNotEmpty()) {
            updateItems(item.selectedItemPosition, items)
        }
    }

    private fun attachSnapListener(recyclerView: RecyclerView) {
        snapListener = SnapPageScrollListener(snapHelper, object : SnapPageScrollListener.PageSnapListener {
            override fun onSnapPositionChanged(position: Int) {
                // Offset 0 pins the snapped page's start to the start of the list.
                layoutManager.scrollToPositionWithOffset(position, 0)
                // The lock holds until the next bindItems, unless no adapter item exists at this
                // position.
                setPagerEnabled(false)
                layoutManager.findViewByPosition(position)?.let { view ->
                    measureHeight(view)
                }

                (recyclerView.adapter as? DeepPageAdapter)?.getItem(position)?.let { data ->
                    binding.recyclerView.post {
                        // Posted so the indicator and the view model update run after the current
                        // scroll callback returns.
                        updatePageIndicator(binding, data.page, data.totalPage)
                        viewModel.selectInterestItemByCode(data.code, data.page)
                    }
                } ?: setPagerEnabled(true)
            }
        })
        recyclerView.addOnScrollListener(snapListener)
    }

    private fun setPagerEnabled(isEnabled: Boolean) {
        // 화면 스크롤 가능 설정
        layoutManager.setHorizontalScrollEnabled(isEnabled)
        // The same flag is forwarded to the activity view model, so it follows the pager lock.
        activityViewModel.sendVisibility(isEnabled)
    }

    private fun updateItems(selectIndex: Int, items: List<MoveRecommendInterestItemData>) {
        (binding.recyclerView.adapter as? DeepPageAdapter)?.replaceItems(items)
        binding.recyclerView.scrollToPosition(selectIndex)
        val currentSelectItemPosition = layoutManager.findFirstVisibleItemPosition()
        // Negative indices are skipped. Example: selectIndex 2 while position 0 is first visible
        // moves the snap listener to 2 and shows item 2's page and totalPage.
        if (selectIndex >= 0 && selectIndex != currentSelectItemPosition) {
            snapListener.setCurrentPosition(selectIndex)

            // getOrNull ignores an index past the end of the new list.
            items.getOrNull(selectIndex)?.let {
                updatePageIndicator(binding, it.page, it.totalPage)
            }
        }
    }

    private fun updatePageIndicator(binding: IndicatorListBinding, page: Int, totalPage: Int) {
        binding.indicator.updateCountAndPosition(page, totalPage)
    }

    private fun measureHeight(view: View) {
        // Posted so the page is measured after it has been laid out and has a width.
        view.post {
            applyMinHeight(view)
        }
    }

    private fun applyMinHeight(view: View) {
        val recyclerView = binding.recyclerView
        // An exact width with an unspecified height yields the height the page's content needs at
        // that width.
        view.measure(
                MeasureSpec.makeMeasureSpec(view.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )
        val measuredHeight = view.measuredHeight

        // The minimum only grows. Example: a minimum of 1100px and a 1250px page set it to 1250; a
        // later 900px page leaves 1250.
        if (recyclerView.minimumHeight < measuredHeight) {
            recyclerView.minimumHeight = measuredHeight
        }
    }
}
