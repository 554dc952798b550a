/*
 * Shows the home goods carousel: a 6-column grid on tablets, or on phones a horizontally snapping,
 * looping banner whose pages each hold a group of goods, with a circle indicator. The constructor
 * picks the adapter once from the device type, and bindData later hands the list to whichever
 * adapter was installed. The phone banner records the snapped page in HomeViewModel and bindData
 * reads it back, so a rebound holder reopens on the same page. The two height callbacks are lent
 * to InfiniteBannerAdapter and keep their largest values for the holder's lifetime.
 */
package home.holders

import net.sytador.common.R
import adapter4.GoodsListAdapter
import adapter4.InfiniteBannerAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CircleIndicatorBinding2
import app.holder.SnapScrollListener
import app.listutil.chunkByIndexDivision
import app.ui.recycler.OffsetPagerSnapHelper
import app.util2.AppUtils
import app.util3.ConfigUtils
import constants.FilterConstants
import net.sytador.common.main.GridSpacingDecoration
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.main.home.HomeViewModel
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.MainViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class HomeCarouselViewHolder private constructor(
    private val binding: CircleIndicatorBinding2, clickModel: ClickViewModel, mainViewModel: MainViewModel,
    private val homeViewModel: HomeViewModel, wishViewModel: WishViewModel, pageName: String
) : BaseViewHolder<Any>(binding.root) {

    /**
     * These hold the largest heights reported through the callbacks. They start at 0 and only
     * grow, because nothing resets them.
     */
    private var maxBottomHeight = 0
    private var maxTopHeight = 0

    /**
     * Attached only in the phone branch, and shared by the scroll listener and the page indicator.
     */
    private val snapHelper = OffsetPagerSnapHelper()

    init {
        val context = itemView.context
        val tablet = ConfigUtils.isTablet(context)
        binding.setViewModel(mainViewModel)
        binding.setEnabled(tablet)
        binding.setTitle(homeViewModel.getDefaultCode())
        if (tablet) {
            binding.recyclerView.layoutManager = GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false)
            binding.recyclerView.adapter = GoodsListAdapter(context, clickModel, wishViewModel, pageName)
            val dimen = context.resources.getDimensionPixelOffset(R.dimen.main_item_padding)
            binding.recyclerView.setPadding(dimen, 0, dimen, 0)
            binding.recyclerView.addItemDecoration(GridSpacingDecoration(context))
        } else {
            snapHelper.attachToRecyclerView(binding.recyclerView)
            binding.recyclerView.adapter = InfiniteBannerAdapter(
                context, clickModel, mainViewModel, wishViewModel, pageName, homeViewModel.getDefaultCode(),
                this::updateAndGetTopHeight,
                this::updateAndGetBottomHeight
            )
            val snapListener = object : SnapScrollListener.SnapListener {
                override fun onSnapped(position: Int) {
                    // Stores the snapped position so bindData can restore it after a rebind.
                    homeViewModel.setSelectedPosition(position)
                }
            }
            val scrollListener = SnapScrollListener(snapHelper, 1, true, snapListener)
            binding.recyclerView.addOnScrollListener(scrollListener)
        }
    }

    // Keeps the largest bottom height reported so far and returns it
    private fun updateAndGetBottomHeight(height: Int?): Int {
        // A null report changes nothing and returns the current maximum; reports of 120 and then
        // 90 both return 120.
        height?.let {
            if (maxBottomHeight < it) {
                maxBottomHeight = height
            }
        }
        return maxBottomHeight
    }

    // Keeps the largest top height reported so far and returns it
    private fun updateAndGetTopHeight(height: Int?): Int {
        height?.let {
            if (maxTopHeight < it) {
                maxTopHeight = height
            }
        }
        return maxTopHeight
    }

    public override fun bindData(data: Any?) {
        // The unchecked cast throws ClassCastException for a non-null value that is not a List;
        // element types are not checked here.
        bindData(data as List<SectionGoodsItemViewObject>?)
    }

    fun bindData(data: List<SectionGoodsItemViewObject>?) {
        if (data.isNullOrEmpty()) {
            if (!ConfigUtils.isTablet(itemView.context)) {
                val set = ConstraintSet()
                set.clone(binding.root as ConstraintLayout)
                // On phones an empty list reserves a scaled 500dp height for the banner; tablets
                // keep their layout as it is.
                set.constrainHeight(binding.recyclerView.id, AppUtils.scaleDp(itemView.context, 500f))
                set.applyTo(binding.root as ConstraintLayout)
            }
        } else {
            if (!ConfigUtils.isTablet(itemView.context)) {
                val set = ConstraintSet()
                set.clone(binding.root as ConstraintLayout)
                // Clears the empty-state height so the banner sizes to its pages again.
                set.constrainHeight(binding.recyclerView.id, ConstraintSet.WRAP_CONTENT)
                set.applyTo(binding.root as ConstraintLayout)
            }
            val adapter: RecyclerView.Adapter<*>? = binding.recyclerView.adapter
            if (adapter is GoodsListAdapter) {
                // The 6-column grid lays the goods out in rows of 6; 14 items give rows of 6, 6 and 2.
                adapter.setList(data)
            } else if (adapter is InfiniteBannerAdapter) {
                // Groups the goods with chunkByIndexDivision(6); each value of the resulting map
                // becomes one banner page, and size is the page count.
                val band: List<List<SectionGoodsItemViewObject>> = data.chunkByIndexDivision(6).values.toList()
                val size: Int = band.size
                // The indicator is rebuilt only when no list is attached to it yet or the page count changed.
                // With zero pages the old indicator is kept.
                if (binding.indicator.isDetached() || binding.indicator.getViewCount() != size) {
                    if (size > 0) {
                        binding.indicator.setViewCount(size)
                        binding.indicator.setRecyclerView(binding.recyclerView, 0, snapHelper, 0)
                    }
                }
                adapter.setList(band)
                if (size != 0) {
                    val selectedPosition: Int = homeViewModel.getSelectedPosition()
                    // Start in the middle of the looping list at the selected page
                    val item: Int = FilterConstants.LOOP_MULTIPLIER * size + selectedPosition % size
                    // For example, with 3 pages and a stored position of 7, 7 % 3 = 1, so the list
                    // scrolls to position LOOP_MULTIPLIER * 3 + 1.
                    binding.recyclerView.scrollToPosition(item)
                }
            }
            // Bindings are flushed only when there was data; the empty branch leaves pending
            // bindings for the next frame.
            binding.executePendingBindings()
        }
    }

    companion object {
        fun create(
            parent: ViewGroup, clickModel: ClickViewModel, mainModel: MainViewModel,
            homeViewModel: HomeViewModel, wishViewModel: WishViewModel, pageName: String
        ): HomeCarouselViewHolder {
            // attachToRoot is false because RecyclerView adds the item view itself.
            val binding = CircleIndicatorBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return HomeCarouselViewHolder(binding, clickModel, mainModel, homeViewModel, wishViewModel, pageName)
        }
    }
}
