/*
 * Shows one row holding a horizontal pager that snaps one page at a time, where each page shows up
 * to six goods from one inner list. bindPromotion loads the lists, goes back to the page saved in
 * the view model under the row's itemIndex, and sets the "n / size" indicator. Snapping and the
 * header arrows then store the new position under binding.page, update the indicator and fit the
 * pager's height to the visible page. The inner adapter reports Int.MAX_VALUE pages and maps every
 * position onto the real lists by modulo, so paging wraps around.
 */
package app.weltenor.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.setDebouncedClick
import app.databinding.MoveBarrierBinding
import app.databinding.NewGoodsItemBinding
import app.databinding.PagedListBinding
import app.holder.SnapScrollListener
import app.ui.recycler.OffsetPagerSnapHelper
import app.util2.AppUtils
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.weltenor.domain.models.WelteNorPromotion2ListViewObject
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class PromotionViewHolder(
    layoutResourceId: Int,
    viewGroup: ViewGroup,
    val viewModel: WelteNorMainViewModel,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String
) : BaseViewHolder<Any>(
    LayoutInflater.from(viewGroup.context).inflate(layoutResourceId, viewGroup, false)
) {

    val binding = requireNotNull(DataBindingUtil.bind<PagedListBinding>(itemView))
    private val snapHelper = OffsetPagerSnapHelper()
    /**
     * A one-row horizontal grid, so every page takes the pager's full row and findViewByPosition
     * can find the page later when it is resized.
     */
    private val layoutManager: LinearLayoutManager = GridLayoutManager(itemView.context, 1, RecyclerView.HORIZONTAL, false)

    init {
        with(binding.vpWeltenorPromotion) {
            layoutManager = this@PromotionViewHolder.layoutManager

            // The snap helper must be attached after the layout manager is set, because it works
            // through the RecyclerView's layout manager.
            snapHelper.attachToRecyclerView(this)

            adapter = PromotionAdapter(wishViewModel, clickViewModel, pageName)

            attachScrollListener(this)
        }

        // Stays hidden until bindPromotion decides between GONE and VISIBLE from the page count.
        binding.headerBinding.root.visibility = View.INVISIBLE

        with(binding.headerBinding) {
            // The first image moves forward and the second moves back.
            firstImageView.setOnClickListener(::onNextClick)
            secondImageView.setOnClickListener(::onPrevClick)
        }
    }

    private fun onNextClick(view: View) {
        movePage(true)
    }

    private fun onPrevClick(view: View) {
        movePage(false)
    }

    private fun movePage(isNext: Boolean) {
        // Works on raw pager positions: a saved position of 4 gives 5 for next, and with 3 lists
        // the indicator shows 5 % 3 + 1, that is "3 / 3".
        val nextPage = viewModel.getViewPosition(binding.page) + (if (isNext) 1 else -1)
        viewModel.putViewPosition(binding.page, nextPage)
        binding.vpWeltenorPromotion.scrollToPosition(nextPage)

        with(binding) {
            // The indicator total is binding.count, the size set by the last bindPromotion.
            val adapter = vpWeltenorPromotion.adapter as? PromotionAdapter

            adapter?.let {
                updateIndicator(it.getRealPosition(nextPage), count)
                executePendingBindings()
            }
        }
    }

    private fun postResizeForView(view: View) {
        // Defers the resize to a later message-loop turn, so the page has its laid-out width
        // before it is measured.
        view.post {
            resizeToView(view)
        }
    }

    // Fits the pager height to the measured height of the given page
    private fun resizeToView(view: View) {
        runCatching {
            val listView = binding.vpWeltenorPromotion

            // Measuring at the page's exact width with no height limit gives the height the page's
            // content needs.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            // Assigning the layout params back makes the pager request a new layout at the new
            // height; if measuring throws, runCatching drops the error and the height stays as it
            // was.
            listView.layoutParams?.let {
                it.height = view.measuredHeight
                listView.layoutParams = it
            }

        }
    }

    /**
     * index is zero-based and the text is one-based: index 1 with size 3 shows "2" and " / 3".
     */
    private fun updateIndicator(index: Int, size: Int) {
        val current = index + 1

        with(binding.headerBinding) {
            setFirstText(current.toString())
            setSecondText(" / $size")
        }
    }

    private fun attachScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(SnapScrollListener(snapHelper, 0, true, listener = object : SnapScrollListener.SnapListener {
            override fun onSnapped(position: Int) {
                with(binding) {
                    // count is 0 until a non-empty list is bound, so snaps before that change
                    // nothing.
                    if (count > 0) {
                        layoutManager.findViewByPosition(position)?.let(::postResizeForView)

                        (recyclerView.adapter as? PromotionAdapter)?.let {
                            // The raw position is stored, not the wrapped one, so a later
                            // bindPromotion scrolls back to the same place in the endless range.
                            viewModel.putViewPosition(page, position)
                            updateIndicator(it.getRealPosition(position), count)
                            executePendingBindings()
                        }
                    }
                }
            }
        }))
    }

    fun bindPromotion(item: WelteNorPromotion2ListViewObject) {
        val promotion2List = item.promotion2List
        // With an empty list nothing is changed, and the row keeps whatever it showed before.
        if (promotion2List.isNotEmpty()) {
            val size = promotion2List.size

            with(binding) {
                (vpWeltenorPromotion.adapter as? PromotionAdapter)?.let {
                    it.replaceItems(promotion2List)

                    // The view model returns the position saved for this row's itemIndex;
                    // getRealPosition turns it into the list index used for the indicator.
                    val position = viewModel.getViewPosition(item.itemIndex)
                    val index = it.getRealPosition(position)

                    updateIndicator(index, size)
                    vpWeltenorPromotion.scrollToPosition(position)

                    // After scrollToPosition the page view only exists once layout has run, so the
                    // resize waits for the next pre-draw, when findViewByPosition can return it.
                    OneShotPreDrawListener.add(vpWeltenorPromotion) {
                        layoutManager.findViewByPosition(position)?.let(::postResizeForView)
                    }
                }

                // A single page needs no arrows or indicator, so the header is removed from the
                // layout.
                headerBinding.root.visibility = if (size < 2) View.GONE else View.VISIBLE
                // page is the key that movePage and the snap listener later use to store
                // positions, and count enables the snap handling.
                page = item.itemIndex
                count = size
                executePendingBindings()
            }

        }
    }

    override fun bindData(itemObj: Any) {
        bindPromotion(itemObj as WelteNorPromotion2ListViewObject)
    }

    class PromotionAdapter(
        private val wishViewModel: WishViewModel,
        private val clickViewModel: ClickViewModel,
        private val pageName: String
    ): RecyclerView.Adapter<PromotionAdapter.PromotionItemViewHolder>() {

        private var items: List<List<NewGoodsViewObject>> = emptyList()

        /**
         * Returns the goods of the page at a pager position, or null when there are no lists.
         */
        fun getItemsAt(position: Int): List<NewGoodsViewObject>? = items.getOrNull(getRealPosition(position))

        fun bindItem(holder: PromotionItemViewHolder, position: Int) {
            // With no lists, the holder keeps its old goods.
            getItemsAt(position)?.let(holder::bindGoods)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionItemViewHolder {
            // Inflated without attaching, since the RecyclerView adds the page view itself.
            val binding = MoveBarrierBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PromotionItemViewHolder(binding, wishViewModel, clickViewModel, pageName)
        }

        /**
         * getRealPosition wraps by this count: with 3 lists position 7 maps to 1, while a negative
         * position or an empty list gives -1.
         */
        fun getRealItemCount() = items.size

        // Maps a position of the endless pager onto the real item list
        fun getRealPosition(position: Int) = if (position >= 0 && items.isNotEmpty()) { position % getRealItemCount() } else { -1 }

        // Practically endless so the pages can loop
        override fun getItemCount() = Int.MAX_VALUE

        override fun onBindViewHolder(holder: PromotionItemViewHolder, position: Int) {
            bindItem(holder, position)
        }

        /**
         * The adapter keeps the reference it is given and redraws every page.
         */
        fun replaceItems(item: List<List<NewGoodsViewObject>>) {
            items = item
            notifyDataSetChanged()
        }

        class PromotionItemViewHolder(
            private val binding: MoveBarrierBinding,
            private val wishViewModel: WishViewModel,
            val clickViewModel: ClickViewModel,
            val pageName: String
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * The six goods slots in layout order; slot n shows the page's element n.
             */
            private val goodsViews = mutableListOf<NewGoodsItemBinding>()

            init {
                goodsViews.add(binding.item01)
                goodsViews.add(binding.item02)
                goodsViews.add(binding.item03)
                goodsViews.add(binding.item04)
                goodsViews.add(binding.item05)
                goodsViews.add(binding.item06)

                goodsViews.forEach { goods ->
                    goods.wishCheckBox.setOnLongClickListener { v -> onItemLongClick(goods, v) }
                    goods.shippingLayout.setDebouncedClick {
                        // An empty slot ignores the click; otherwise the goods image and badge
                        // image views are passed along with the item.
                        goods.goodsItem?.let { item ->
                            clickViewModel.onWelteNorGoodsOnClick(item, item.decorationIndex, goods.goodsImage, goods.badgeImage, pageName)
                        }
                    }
                }
            }

            private fun onItemLongClick(goods: NewGoodsItemBinding, view: View): Boolean {
                // Returns false for an empty slot, which leaves the long click unconsumed.
                return goods.goodsItem?.let { it ->
                    AppUtils.tryQuickWish(
                        view,
                        wishViewModel, it.gdNo, "G",
                        it.GAProductType, "",
                        "N",
                        it.imageUrl,
                        itemView.context,
                        false
                    )
                } ?: false
            }

            private fun bindCouponLabels(goods: NewGoodsItemBinding, obj: NewGoodsViewObject) {
                // Any exception while the labels are set is dropped, and the slot keeps whatever
                // labels it had.
                runCatching {
                    // When isMegawari is set, the whole goodsLayout is hidden instead of showing
                    // coupon labels.
                    if (obj.isMegawari) {
                        goods.goodsLayout.visibility = View.GONE
                    } else {
                        AppUtils.bindCouponLabels(obj.garraVia,
                            itemView.context,
                            goods.goodsLayout,
                            goods.priceInfoLayout.secondFrame,
                            goods.priceInfoLayout.fourthFrame,
                            goods.priceInfoLayout.firstFrame,
                            goods.priceInfoLayout.thirdFrame,
                            goods.priceInfoLayout.firstText,
                            goods.priceInfoLayout.secondText,
                            9, true, 2, 0,
                            false, true)
                    }
                }
            }

            /**
             * An empty list leaves every slot as it was, and only position is set, to 0.
             */
            fun bindGoods(items: List<NewGoodsViewObject>) {
                if (items.isNotEmpty()) {
                    goodsViews.forEachIndexed { idx, goods ->
                        val obj = items.getOrNull(idx)

                        if (obj != null) {
                            goods.goodsItem = obj
                            goods.wishViewModel = wishViewModel

                            // The name binding takes the item's GAProductType.
                            goods.goodsName = obj.GAProductType

                            // Applies the bound values before bindCouponLabels changes the same
                            // slot's views directly.
                            goods.executePendingBindings()
                            bindCouponLabels(goods, obj)
                        } else {
                            // Slots past the end of the list are cleared: with four goods, slots 5
                            // and 6 lose their item and name.
                            goods.goodsItem = null
                            goods.goodsName = ""
                        }
                    }
                }

                // Gives the page layout the number of goods in the list, for example 4 for a
                // four-item page.
                binding.position = items.size
                binding.executePendingBindings()
            }

        }

    }

}
