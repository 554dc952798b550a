/*
 * Shows a horizontal list of banners inside one row of a larger list and sends a tapped banner's
 * connectUrl to WelteNorMainViewModel.openUrlAction. The outer holder sizes the row by a fixed
 * ratio and sets up the inner RecyclerView once in init. On each bind it hands the banner list to
 * BannerAdapter through replaceItems. BannerAdapter creates BannerItemViewHolder instances that
 * load the image with Glide and set the binding's banner variable. BannerItemDecoration gives the
 * first and last banners their own side offsets.
 */
package app.weltenor.holder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BannerItemBinding
import app.databinding.WelteNorBannerListBinding
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import app.util2.setHeightByRatio
import com.bumptech.glide.Glide
import net.sytador.common.R
import net.sytador.common.weltenor.domain.models.WelteNorBannerListViewObject
import net.sytador.common.weltenor.domain.models.WelteNorBannerViewObject
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class WelteNorBannerViewHolder(
    @LayoutRes viewRes: Int,
    parent: ViewGroup,
    private val viewModel: WelteNorMainViewModel
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(viewRes, parent, false)) {

    /**
     * requireNotNull makes construction fail at once if the inflated layout has no data binding,
     * so the rest of the class can use binding without null checks.
     */
    private val binding: WelteNorBannerListBinding = requireNotNull(DataBindingUtil.bind<WelteNorBannerListBinding>(itemView))

    init {
        binding.root.layoutParams = setHeightByRatio(itemView.context, 111.4286f, binding.root.layoutParams)

        // Setup runs only when the list has no adapter yet, so the decoration is never added a
        // second time to the same list.
        if (binding.list.adapter == null) {
            binding.list.adapter = BannerAdapter(R.layout.q_mart_banner_item_layout) { item ->
                viewModel.openUrlAction(item.connectUrl)
            }
            binding.list.addItemDecoration(BannerItemDecoration())
            binding.list.setHasFixedSize(true)
        }
    }

    override fun bindData(item: Any?) {
        bindBannerList(item as WelteNorBannerListViewObject)
    }

    fun bindBannerList(item: WelteNorBannerListViewObject) {
        // An empty list leaves the banners from the previous bind on screen instead of clearing
        // them.
        if (item.viewObjectList.isNotEmpty()) {
            (binding.list.adapter as? BannerAdapter)?.replaceItems(item.viewObjectList)
        }
    }

    private class BannerAdapter(
        @LayoutRes private val viewRes: Int,
        private val onClick: (WelteNorBannerViewObject) -> Unit
    ) : ReplaceableItemAdapter() {
        /**
         * Int.hashCode() returns the value itself, so the id is twice the position: position 3
         * gives id 6.
         */
        override fun getItemId(position: Int): Long = (position + position.hashCode()).toLong()

        class BannerItemViewHolder(@LayoutRes viewRes: Int, parent: ViewGroup) : BindingViewHolder(viewRes, parent) {
            override fun bindData(item: Any?) {
                bindBanner(item as WelteNorBannerViewObject)
            }

            fun bindBanner(item: WelteNorBannerViewObject) {
                Glide.with((binding as BannerItemBinding).image)
                    .load(item.imageUrl)
                    .into((binding as BannerItemBinding).image)
                (binding as BannerItemBinding).banner = item
                (binding as BannerItemBinding).executePendingBindings()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The listener reads bindingAdapterPosition at click time, so it uses the item's
            // current position rather than the one at creation. The safe cast drops the click when
            // that position holds no banner.
            return BannerItemViewHolder(viewRes, parent).also {
                (it.binding as BannerItemBinding).container.setOnClickListener { _ ->
                    (getItem(it.bindingAdapterPosition) as? WelteNorBannerViewObject)?.let { item -> onClick(item) }
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItem(holder as BindingViewHolder, position)
        }

        private fun bindItem(holder: BindingViewHolder, position: Int) {
            getItem(position)?.let { holder.bindData(it) }
        }
    }

    class BannerItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // The last-item branch is tried before 0, so a list with one banner takes the
            // last-item offsets. With no adapter the first branch compares against -2 and never
            // matches.
            when (parent.getChildAdapterPosition(view)) {
                (parent.adapter?.itemCount ?: -1) - 1 -> {
                    outRect.top = view.context.resources.getDimensionPixelOffset(R.dimen.q_mart_main_top_margin)
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.weltenor_main_small_margin)
                    outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.weltenor_main_small_margin)
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.q_mart_banner_side_padding)
                }
                0 -> {
                    outRect.top = view.context.resources.getDimensionPixelOffset(R.dimen.q_mart_main_top_margin)
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.weltenor_main_small_margin)
                    outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.weltenor_main_small_margin)
                    outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.q_mart_banner_side_padding)
                }
                else -> {
                    // Middle banners get only the shared top margin and the small margin on both
                    // sides.
                    outRect.top = view.context.resources.getDimensionPixelOffset(R.dimen.q_mart_main_top_margin)
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.weltenor_main_small_margin)
                    outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.weltenor_main_small_margin)
                }
            }
        }
    }

}
