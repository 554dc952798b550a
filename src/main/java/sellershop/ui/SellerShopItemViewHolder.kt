/*
 * Shows one shop section as a horizontally paged list of product rows, where each row is a panel
 * of up to four products. bindItem sizes the panels from the display width and sets up the inner
 * RecyclerView with ProductRowAdapter, a spacing decoration and the snap helper on the first bind
 * only. It then pushes the row lists into the adapter and restores the scroll state returned by
 * onManagerState. With two or more rows, a one-shot layout listener points the page indicator at
 * the row that is mostly on screen. The inner row holders read the outer rowWidth and rowHeight,
 * which bindItem sets before it hands the rows to the adapter.
 */
package sellershop.ui

import net.sytador.common.R
import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.bestseller.ui.BestSellerSnapHelper
import app.databinding.LinearPanelsBinding
import app.databinding.LorveTorItemBinding13
import app.databinding.ShopNewItemsBinding
import app.util2.AppUtils
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.sellershop.ShopNewItemViewObject
import net.sytador.common.shopping.search.BaseViewHolder

class SellerShopItemViewHolder(
    @LayoutRes itemResId: Int,
    parent: ViewGroup,
    private val clickViewModel: ClickViewModel,
    private val onManagerState: () -> Parcelable?,
    private val pageName: String
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(itemResId, parent, false)),
    SellerShopAdapter.SavedStateHolder {

    /**
     * requireNotNull makes construction fail at once if the inflated layout has no
     * ShopNewItemsBinding.
     */
    private val binding = requireNotNull(DataBindingUtil.bind<ShopNewItemsBinding>(itemView))
    /**
     * The same instance is attached to the list and handed to the indicator, so both follow one
     * snap target.
     */
    private val snapHelper = BestSellerSnapHelper()
    /**
     * Panel sizes in pixels stay 0 until updateSizes runs. ProductRowViewHolder reads them through
     * the inner-class reference and skips any size that is still 0.
     */
    private var rowWidth = 0
    private var rowHeight = 0

    /**
     * Runs only while rowHeight is 0, so the sizes computed on the first bind are kept for later
     * binds. With paging, the width is the dpToPxContext value for 320, capped at 85.33% of the
     * display: on a 1080 px display the cap is 921, so a result of 960 becomes 921. The height is
     * half the width times 1.207, so (921 / 2) * 1.207 gives 555.
     */
    private fun updateSizes(hasPagination: Boolean) {
        if (rowHeight == 0) {
            val context = binding.root.context
            val metrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getMetrics(metrics)
            val width = metrics.widthPixels
            if (hasPagination) {
                val panelWidthSize = (width * 0.8533).toInt()
                rowWidth = AppUtils.dpToPxContext(context, 320.0f)
                if (rowWidth > panelWidthSize) {
                    rowWidth = panelWidthSize
                }
            } else {
                // Twice screen_padding, one for each side, so a single row spans the space between
                // the screen paddings.
                val rightPadding = context.resources.getDimensionPixelOffset(R.dimen.screen_padding) * 2
                rowWidth = width - rightPadding
            }
            val panelHeightProportion = 1.207
            rowHeight = ((rowWidth / 2.0f) * panelHeightProportion).toInt()
        }
    }

    fun bindItem(item: ShopNewItemViewObject) {
        val count = item.items.size
        // More than one row selects the narrower paged panels and shows the indicator.
        val isPreviousItemShown = count > 1
        updateSizes(isPreviousItemShown)

        binding.item = item
        binding.setVisible(isPreviousItemShown)
        binding.executePendingBindings()

        // The adapter, decoration and snap helper are only set up when the list has no adapter
        // yet. A recycled holder that binds again keeps them, so the decoration is not added a
        // second time.
        val currentAdapter = binding.itemList.adapter
        if (currentAdapter == null) {
            val rowAdapter =
                ProductRowAdapter(
                    R.layout.linear_panels,
                    clickViewModel,
                    pageName
                )
            binding.itemList.adapter = rowAdapter
            binding.itemList.setHasFixedSize(false)
            binding.itemList.addItemDecoration(ItemSpacingDecoration())
            snapHelper.attachToRecyclerView(binding.itemList)
        }

        (binding.itemList.adapter as? ProductRowAdapter)?.replaceItems(item.items)

        // The state is restored after the new rows are in the adapter, so the saved position
        // applies to the current data.
        onManagerState()?.let { restoreState(it) }

        if (isPreviousItemShown) {
            binding.indicator.setViewCount(count)
            // The first visible child and its bounds exist only after layout, so the indicator is
            // set up from a layout callback.
            binding.itemList.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Skip to the next item when the first visible one is less than half shown
                        val firstVisiblePosition = (layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                            val helper = OrientationHelper.createHorizontalHelper(layoutManager)
                            val position = layoutManager.findFirstVisibleItemPosition()
                            val view = layoutManager.findViewByPosition(position)
                            if (view == null ||
                                helper.getDecoratedEnd(view) < helper.getDecoratedMeasurement(view) / 2 ||
                                helper.getDecoratedEnd(view) <= 0
                            ) {
                                position + 1
                            } else {
                                position
                            }
                        } ?: 0
                        // Clamps a position that was pushed past the end, for example 3 with three
                        // rows becomes 2.
                        val position =
                            if (firstVisiblePosition > item.items.lastIndex) item.items.lastIndex else firstVisiblePosition
                        binding.indicator.setRecyclerView(binding.itemList, position, snapHelper, 0)
                        // Removes itself after the first call, so each registration sets up the
                        // indicator once.
                        binding.itemList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            )
        }
    }

    /**
     * The cast fails for any data that is not a ShopNewItemViewObject.
     */
    override fun bindData(data: Any?) {
        bindItem(data as ShopNewItemViewObject)
    }

    /**
     * Hands the parcel to the inner list's layout manager; nothing happens while it has none.
     */
    override fun restoreState(state: Parcelable) {
        binding.itemList.layoutManager?.onRestoreInstanceState(state)
    }

    override val layoutManager: RecyclerView.LayoutManager?
        get() = binding.itemList.layoutManager

    /**
     * Gives the first item screen_padding on its left and the last item screen_padding on its
     * right. Every other item gets row_padding on its left and panel_spacing on its right.
     */
    inner class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val edgeWith = view.context.resources.getDimensionPixelOffset(R.dimen.screen_padding)
            val internalWidth = view.context.resources.getDimensionPixelOffset(R.dimen.row_padding)
            val position = parent.getChildAdapterPosition(view)
            val adapterCount = (parent.adapter?.itemCount ?: 0) - 1
            // Branch order matters: with one item, position 0 also equals adapterCount, so that
            // item gets row_padding left and screen_padding right.
            when (position) {
                adapterCount -> {
                    outRect.left = internalWidth
                    outRect.right = edgeWith
                }
                0 -> {
                    outRect.left = edgeWith
                    outRect.right = internalWidth
                }
                else -> {
                    outRect.left = internalWidth
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.panel_spacing)
                }
            }
        }
    }

    /**
     * Holds one list of products per row; each row is bound by a ProductRowViewHolder built from
     * layoutId.
     */
    inner class ProductRowAdapter(
        @LayoutRes private val layoutId: Int,
        private val clickViewModel: ClickViewModel,
        private val pageName: String
    ) : RecyclerView.Adapter<BaseViewHolder<Any>>() {
        private val items = mutableListOf<List<LorveTorData>>()

        /**
         * Copies the given rows into its own list and redraws everything, since it tracks no
         * per-item changes.
         */
        fun replaceItems(items: List<List<LorveTorData>>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
            holder.bindData(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> =
            ProductRowViewHolder(layoutId, parent, clickViewModel, pageName)
    }

    /**
     * Inner class, so it reads the outer holder's rowWidth and rowHeight when it binds.
     */
    inner class ProductRowViewHolder(
        @LayoutRes private val layoutId: Int,
        parent: ViewGroup,
        private val clickViewModel: ClickViewModel,
        private val pageName: String
    ) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
        private val binding = requireNotNull(DataBindingUtil.bind<LinearPanelsBinding>(itemView))

        /**
         * Forwards the tapped product with this row's adapter position, its badge and icon views,
         * and whether it has a sticker image link. Does nothing when the slot had no product.
         */
        private fun onProductClick(
            o: LorveTorData?,
            clickViewModel: ClickViewModel,
            holder: ProductRowViewHolder,
            item: LorveTorItemBinding13,
            it: View
        ) {
            o?.let { data ->
                clickViewModel.onLorveTorOnClick(
                    data,
                    holder.bindingAdapterPosition,
                    item.badgeImage,
                    item.iconLeft,
                    !TextUtils.isEmpty(data.prStickerImgLink),
                    holder.pageName
                )
            }
        }

        /**
         * The cast is unchecked; the row adapter only ever passes List<LorveTorData>.
         */
        override fun bindData(data: Any?) {
            bindData(data as List<LorveTorData>)
        }

        /**
         * Starts from badgeImage's current shape so the left corners are kept. Applies the same
         * model to both badgeImage and thumbnail.
         */
        private fun setRightCorners(item: LorveTorItemBinding13?, topRightCornerSize: Float, bottomRightCornerSize: Float) {
            if (item == null) return
            val shapeAppearanceModel =
                item.badgeImage.shapeAppearanceModel
                    .toBuilder()
                    .setTopRightCornerSize(topRightCornerSize)
                    .setBottomRightCornerSize(bottomRightCornerSize)
                    .build()
            item.badgeImage.shapeAppearanceModel = shapeAppearanceModel
            item.thumbnail.shapeAppearanceModel = shapeAppearanceModel
        }

        /**
         * Mirror of setRightCorners for the left corners.
         */
        private fun setLeftCorners(item: LorveTorItemBinding13?, topLeftCornerSize: Float, bottomLeftCornerSize: Float) {
            if (item == null) return
            val shapeAppearanceModel =
                item.badgeImage.shapeAppearanceModel
                    .toBuilder()
                    .setTopLeftCornerSize(topLeftCornerSize)
                    .setBottomLeftCornerSize(bottomLeftCornerSize)
                    .build()
            item.badgeImage.shapeAppearanceModel = shapeAppearanceModel
            item.thumbnail.shapeAppearanceModel = shapeAppearanceModel
        }

        /**
         * An empty slot has its badge image cleared. Its binding still gets null data and a click
         * listener that ignores taps.
         */
        private fun bindProduct(item: LorveTorItemBinding13?, data: LorveTorData?, position: Int, clickViewModel: ClickViewModel) {
            // The layout may lack this slot's item (the binding's included items are nullable).
            if (item == null) return
            data?.let {
            } ?: run {
                item.badgeImage.setImageDrawable(null)
            }
            item.goodsData = data
            item.clickViewModel = clickViewModel
            item.position = position
            item.container.setOnClickListener {
                onProductClick(data, clickViewModel, this@ProductRowViewHolder, item, it)
            }
        }

        /**
         * Fills the four slots from the first four products; products beyond the fourth are not
         * shown, and missing ones leave their slot empty.
         */
        fun bindData(items: List<LorveTorData>) {
            val position = bindingAdapterPosition
            val product1 = items.firstOrNull()
            val product2 = items.getOrNull(1)
            val product3 = items.getOrNull(2)
            val product4 = items.getOrNull(3)

            val firstMoveProduct = binding.firstItem
            bindProduct(firstMoveProduct, product1, position, clickViewModel)
            val secondMoveProduct = binding.secondItem
            bindProduct(secondMoveProduct, product2, position, clickViewModel)
            val firdMoveProduct = binding.thirdItem
            bindProduct(firdMoveProduct, product3, position, clickViewModel)
            val lastMoveProduct = binding.fourthItem
            bindProduct(lastMoveProduct, product4, position, clickViewModel)

            // Sizes of 0 mean updateSizes has not run, so the layout's own sizes are kept.
            if (rowWidth > 0) {
                binding.rightPanel.layoutParams.width = rowWidth
            }
            if (rowHeight > 0) {
                binding.leftPanel.layoutParams.height = rowHeight
                binding.centerPanel.layoutParams.height = rowHeight
            }

            // Reset on every bind because a recycled holder may have had the center panel hidden
            // for the first row.
            binding.centerPanel.visibility = View.VISIBLE

            val bigCornerSize = binding.root.context.resources.getDimension(R.dimen.goods_corner_size)

            // When the first row has no third product, its two products become one strip with all
            // corners rounded and the lower panel hidden. Every other row rounds the outer top
            // corners of slots 1 and 2 and the outer bottom corners of slots 3 and 4.
            if (position == 0 && product3 == null) {
                setLeftCorners(firstMoveProduct, bigCornerSize, bigCornerSize)
                setRightCorners(secondMoveProduct, bigCornerSize, bigCornerSize)
                binding.centerPanel.visibility = View.GONE
            } else {
                setLeftCorners(firstMoveProduct, bigCornerSize, 0.0f)
                setRightCorners(secondMoveProduct, bigCornerSize, 0.0f)
                setLeftCorners(firdMoveProduct, 0.0f, bigCornerSize)
                setRightCorners(lastMoveProduct, 0.0f, bigCornerSize)
            }
        }
    }
}
