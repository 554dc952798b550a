/*
 * Binds a shop model row. Each bind puts the model on the row's data binding, sets up a nested
 * list of model items once per holder, replaces that list's items, and then restores a layout
 * manager state if the caller supplies one. Clicking an item calls the view model's
 * selectModelItem. Each item's background depends on its selected flag, and its logo falls back to
 * a placeholder when the URL is empty or the load fails. As a SavedStateHolder, the holder exposes
 * the nested list's layout manager and accepts a state to restore into it.
 */
package sellershop.ui

import android.graphics.Rect
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShopBinding
import app.databinding.ShopModelItemBinding
import app.image.loadImageWithBuilder
import net.sytador.common.R
import net.sytador.common.move.domain.models.sellershop.ShopModelViewObject
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopHomeViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class SellerShopHomeViewHolder(
    layoutId: Int, parent: ViewGroup,
    private val viewModel: MoveSellerShopHomeViewModel,
    private val onManagerState: () -> Parcelable?
) : BaseViewHolder<Any>(
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
), SellerShopAdapter.SavedStateHolder {

    /**
     * DataBindingUtil.bind returns null when the inflated layout has no data binding, so
     * construction fails at once instead of failing on a later access.
     */
    private val binding: ShopBinding = DataBindingUtil.bind(itemView)
        ?: throw IllegalArgumentException("Required value was null.")

    override fun bindData(data: Any?) {
        // Any value other than a ShopModelViewObject, including null, fails this cast with an
        // exception.
        bindItems(data as ShopModelViewObject)
    }

    override fun restoreState(state: Parcelable) {
        // Does nothing while the nested list has no layout manager.
        binding.recyclerView.layoutManager?.onRestoreInstanceState(state)
    }

    /**
     * Read again on every access, so it always reflects the nested list's current manager.
     */
    override val layoutManager: RecyclerView.LayoutManager?
        get() = binding.recyclerView.layoutManager

    fun bindItems(data: ShopModelViewObject) {
        // executePendingBindings applies the new model right away instead of on the next frame, so
        // the row's views match this data before the nested list is refilled.
        binding.shopModel = data
        binding.executePendingBindings()

        // The adapter, click callback and decoration are created only on the first bind. A
        // recycled holder reuses them, so a second decoration is never added and spacing does not
        // stack.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = ShopModelAdapter(R.layout.shop_model_item) {
                viewModel.selectModelItem(it)
            }
            binding.recyclerView.setHasFixedSize(false)
            binding.recyclerView.addItemDecoration(SpacingDecoration())
        }

        (binding.recyclerView.adapter as? ShopModelAdapter)?.replaceItems(data.models)
        // Restore the horizontal scroll position saved by the parent list, if any
        onManagerState.invoke()?.let { restoreState(it) }
    }

    /**
     * Returns the view model given at construction.
     */
    fun getViewModel(): MoveSellerShopHomeViewModel {
        return viewModel
    }

    /**
     * Has a single view type, and every item goes through SellerLogoViewHolder with the same
     * layout.
     */
    inner class ShopModelAdapter(
        private val layoutId: Int,
        private val clickEvent: (ShopModelViewObject.ShopModelItemViewObject) -> Unit
    ) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

        private val items = mutableListOf<ShopModelViewObject.ShopModelItemViewObject>()

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Clears the list and rebinds all visible items with notifyDataSetChanged, with no
         * diffing. An empty input leaves the row with no items.
         */
        fun replaceItems(newItems: List<ShopModelViewObject.ShopModelItemViewObject>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
            holder.bindData(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
            return SellerLogoViewHolder(layoutId, parent, clickEvent)
        }
    }

    inner class SellerLogoViewHolder(
        private val layoutId: Int, parent: ViewGroup,
        private val clickEvent: (ShopModelViewObject.ShopModelItemViewObject) -> Unit
    ) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

        private val binding: ShopModelItemBinding = DataBindingUtil.bind(itemView)
            ?: throw IllegalArgumentException("Required value was null.")

        override fun bindData(data: Any?) {
            bindItem(data as ShopModelViewObject.ShopModelItemViewObject)
        }

        /**
         * The background and click listener are set again on every bind. A recycled item view
         * therefore never keeps the previous item's selection look or reports the previous item on
         * click.
         */
        fun bindItem(data: ShopModelViewObject.ShopModelItemViewObject) {
            binding.itemData = data
            binding.itemLayout.background = ContextCompat.getDrawable(
                binding.root.context,
                when (data.isSelected) {
                    true -> R.drawable.shop_bg_bc192
                    else -> R.drawable.shop_bg_bc193
                }
            )
            binding.itemLayout.setOnClickListener { clickEvent(data) }
            // TextUtils.isEmpty treats null and the empty string alike, and both show the
            // placeholder without starting an image request.
            if (TextUtils.isEmpty(data.imageUrl)) {
                binding.itemImage.setImageResource(R.drawable.logo_none)
            } else {
                binding.itemImage.loadImageWithBuilder(data.imageUrl) {
                    // The same placeholder is shown if the image load fails.
                    setRequestOptions(com.bumptech.glide.request.RequestOptions().error(R.drawable.logo_none)).build()
                }
            }
        }
    }

    inner class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Returns RecyclerView.NO_POSITION (-1) for a view whose adapter position is unknown.
            val position = parent.getChildAdapterPosition(view)
            // Wider outer margin on the first and last items
            when (position) {
                // With 5 items, position 0 gets padding_19 on the left and padding_8 on the right,
                // position 4 gets padding_8 and padding_19, and positions 1 to 3 get padding_8 on
                // both sides. With a single item, position 0 matches this first branch, so its
                // right edge gets padding_8.
                0 -> {
                    outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.padding_19)
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.padding_8)
                }
                (parent.adapter?.itemCount ?: 0) - 1 -> {
                    outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.padding_8)
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.padding_19)
                }
                else -> {
                    outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.padding_8)
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.padding_8)
                }
            }
        }
    }
}
