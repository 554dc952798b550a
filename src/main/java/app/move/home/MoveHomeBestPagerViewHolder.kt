/*
 * Hosts a snapping horizontal pager of best-item pages with an indicator, where each settled page
 * asks MoveHomeViewModel for its data. On each snap the listener locks horizontal scrolling and
 * reports the lock to MoveMainViewModel. It then posts a height measurement of the new page,
 * followed by the indicator update and the request. bindItems later unlocks scrolling, swaps in
 * the pages and moves to selectedItemPosition. The recycler's minimum height only grows, so a
 * shorter page does not shrink the row.
 */
package app.move.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IndicatorListBinding
import app.util2.AppUtils
import move.home.list.DeepPageAdapter
import move.home.list.SnapPageScrollListener
import net.sytador.common.R
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestData
import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestItemObject
import net.sytador.common.shopping.move.MoveMainViewModel
import net.sytador.common.shopping.move.home.MoveHomeViewModel
import net.sytador.common.shopping.move.home.common.MoveHomePagerLayoutManager
import net.sytador.common.shopping.search.BaseViewHolder

class MoveHomeBestPagerViewHolder(@LayoutRes resId: Int,
                                  parent: ViewGroup,
                                  private val activityViewModel: MoveMainViewModel,
                                  private val viewModel: MoveHomeViewModel,
                                  private val wishViewModel: WishViewModel,
                                  private val clickViewModel: ClickViewModel,
                                  private val pageName: String) :
  BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(resId, parent, false)) {

  private val binding = DataBindingUtil.bind<IndicatorListBinding>(itemView) ?: throw IllegalArgumentException("Required value was null.")
  private val snapHelper = PagerSnapHelper()
  /**
   * Assigned in init through attachScrollListener, so it is set before bindItems can reach
   * replaceItemsAndScroll.
   */
  private lateinit var snapListener: SnapPageScrollListener

  /**
   * Declared before init, which uses it, so it already exists when init runs.
   */
  private val layoutManager = MoveHomePagerLayoutManager(itemView.context)

  init {
    // Starting floor of 400dp, which measureMinHeight can only raise.
    binding.recyclerView.minimumHeight = AppUtils.dpToPxContext(itemView.context, 400f)

    binding.recyclerView.run {
      this.layoutManager = this@MoveHomeBestPagerViewHolder.layoutManager

      snapHelper.attachToRecyclerView(this)
      adapter = DeepPageAdapter(R.layout.home_move_deep_items, wishViewModel, clickViewModel, true, pageName)

      attachScrollListener(this)
    }
    binding.root.setPadding(0, 0, 0, itemView.context.resources.getDimensionPixelOffset(if (pageName == "move_innerwearhub") R.dimen.home_move_innerwearclub_bottom_margin else R.dimen.home_move_deep_bottom_margin))
  }

  private fun updatePagerState(indicatorBinding: IndicatorListBinding, page: Int, total: Int) {
    indicatorBinding.indicator.updateCountAndPosition(page, total)
  }

  private fun postMinHeight(view: View) {
    view.post {
      measureMinHeight(view)
    }
  }

  private fun measureMinHeight(view: View) {
    val rvList = binding.recyclerView

    // Measuring at the exact current width with an unspecified height gives the page's full
    // content height. For example, a 1200px page lifts a 1000px minimum to 1200px, and a later
    // 900px page leaves it at 1200px.
    view.measure(
      View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )

    if (rvList.minimumHeight < view.measuredHeight) {
      rvList.minimumHeight = view.measuredHeight
    }
  }

  private fun attachScrollListener(recyclerView: RecyclerView) {
    snapListener = SnapPageScrollListener(snapHelper, object: SnapPageScrollListener.PageSnapListener {
      override fun onSnapPositionChanged(position: Int) {
        layoutManager.scrollToPositionWithOffset(position, 0)
        // Scrolling stays off until bindItems runs, or until the no-item case below turns it back
        // on.
        setScrollEnabled(false)

        layoutManager.findViewByPosition(position)?.let {
          postMinHeight(it)
        }
        val data = (recyclerView.adapter as? DeepPageAdapter)?.getItem(position) ?: run {
          setScrollEnabled(true)
          return
        }

        binding.recyclerView.post {
          updatePagerState(binding, data.page, data.totalPage)

          // The third argument is true only on page 0 of move_innerwearhub.
          viewModel.selectCategoryBestItemByCode(
            data.code,
            data.page,
            pageName == "move_innerwearhub" && data.page == 0
          )
        }
      }
    })
    recyclerView.addOnScrollListener(snapListener)
  }

  private fun setScrollEnabled(isEnable: Boolean) {
    layoutManager.setHorizontalScrollEnabled(isEnable)
    // The same flag goes to activityViewModel.sendVisibility on every lock and unlock.
    activityViewModel.sendVisibility(isEnable)
  }

  private fun replaceItemsAndScroll(position: Int, items: List<MoveHomeCategoryBestData>) {
    (binding.recyclerView.adapter as? DeepPageAdapter)?.replaceItems(items)

    layoutManager.scrollToPositionWithOffset(position, 0)
    val firstSnapPosition = layoutManager.findFirstVisibleItemPosition()
    // A negative position skips this step. Otherwise, when it differs from the first visible
    // position, the snap listener's position is set. getOrNull leaves the indicator unchanged when
    // the list is shorter than the position.
    if (position >= 0 && position != firstSnapPosition) {
      snapListener.setCurrentPosition(position)

      items.getOrNull(position)?.let {
        updatePagerState(binding, it.page, it.totalPage)
      }
    }
  }

  fun bindItems(itemObject: MoveHomeCategoryBestItemObject?) {
    itemObject ?: return
    val items = itemObject.items
    // Re-enables scrolling for any non-null object, even one with no items. A null object returns
    // first and leaves the scroll state unchanged.
    setScrollEnabled(true)
    if (items.isNotEmpty()) {
      replaceItemsAndScroll(itemObject.selectedItemPosition, items)
    }
  }

  override fun bindData(data: Any?) {
    bindItems(data as MoveHomeCategoryBestItemObject?)
  }

  override fun releaseOnRecycled() {
    super.releaseOnRecycled()

    (binding.recyclerView.adapter as? DeepPageAdapter)?.let {
      // Only a BaseViewHolder at the first visible position is handed to recycleHolder. Otherwise
      // nothing is passed.
      val vh = binding.recyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())

      it.recycleHolder(vh as? BaseViewHolder<Any> ?: return)
    }
  }
}
