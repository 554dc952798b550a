/*
 * Binds a best seller view object's style list into a nested RecyclerView. On the first bind it
 * creates the StyleAdapter, the click handling and the edge spacing decoration. On every bind it
 * calls moveToFirstItemPosition and then replaces the adapter's items. Clicking an unselected
 * style passes it to the view model's selectStyle.
 */
package app.bestseller

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.RecyclerContainerBinding2
import input.moveToFirstItemPosition
import net.sytador.common.move.domain.models.bestseller.MoveBestSellerViewObject
import net.sytador.common.move.domain.models.bestseller.MoveSectionBestSellerStyleViewObject
import net.sytador.common.shopping.move.bestseller.MoveBestSellerViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class StyleSectionViewHolder(parent: ViewGroup, val viewModel: MoveBestSellerViewModel) :
    BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(R.layout.recycler_container, parent, false)) {

    /**
     * Throws at construction if the inflated layout has no data binding, so the holder never
     * exists without one.
     */
    private val binding3 = DataBindingUtil.bind<RecyclerContainerBinding2>(itemView)
        ?: throw IllegalArgumentException("Required value was null.")

    private fun bindStyles(styles: List<MoveSectionBestSellerStyleViewObject>?) {
        // Setup runs only while the list has no adapter. Later binds of a recycled holder reuse
        // the adapter and add no second decoration.
        if (binding3.listView.adapter == null) {
            val adapter = StyleAdapter(R.layout.unique_option_hashtag_text_item) { item ->
                if (!item.isSelected) {
                    viewModel.selectStyle(item)
                }
            }
            adapter.setHasStableIds(true)
            binding3.listView.adapter = adapter
            binding3.listView.setHasFixedSize(true)

            binding3.listView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)

                    val style = parent.adapter as? StyleAdapter
                    outRect.left = view.resources.getDimensionPixelOffset(R.dimen.item_spacing)
                    outRect.right = view.resources.getDimensionPixelOffset(R.dimen.item_spacing)
                    // The first matching branch wins. Position 0 gets the screen margin on its
                    // left, and the last index gets it on its right; with 5 styles that index is
                    // 4. A single style gets only the left margin, because 0 matches first.
                    when (parent.getChildAdapterPosition(view)) {
                        0 -> {
                            outRect.left = view.resources.getDimensionPixelOffset(R.dimen.default_screen_margin_hor)
                        }
                        (style?.itemCount ?: 0) - 1 -> {
                            outRect.right = view.resources.getDimensionPixelOffset(R.dimen.default_screen_margin_hor)
                        }
                    }
                }
            })
        }

        // Runs only for a non-empty list, using the selected flag as the predicate, and before the
        // new items are submitted.
        if (!styles.isNullOrEmpty()) {
            binding3.listView.moveToFirstItemPosition(styles) { it.isSelected }
        }

        submitStyles(styles)
    }

    private fun submitStyles(styleList: List<MoveSectionBestSellerStyleViewObject>?) {
        // A null list leaves the current items in place.
        styleList?.let {
            (binding3.listView.adapter as? StyleAdapter)?.replaceItems(styleList)
        }
    }

    override fun bindData(`object`: Any?) {
        bindBestSeller(`object` as MoveBestSellerViewObject)
    }

    fun bindBestSeller(item: MoveBestSellerViewObject) {
        bindStyles(item.styles)
        binding3.executePendingBindings()
    }
}
