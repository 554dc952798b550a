/*
 * Shows a horizontal strip of category tiles, each with a round image and a label, and forwards a
 * tap to the view model. bindCategories copies the category list into an adapter backed by
 * AsyncListDiffer and scrolls to a selected entry. The item holders read the differ's current list
 * and share its element objects, whose isSelect flags they rewrite on a tap. An item decoration
 * adds insets at both ends and spacing between tiles.
 */
package app.move.filter3

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBinding3 as ImageTextBinding
import app.databinding.SectionBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop as ImageTransform
import app.image.setBoldText
import app.util2.ImageLoader
import app.util2.ImageRequestData
import input.RecyclerViewUtils
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterItemCategoryVO
import net.sytador.common.shopping.move.srp.MoveSearchFilterViewModel
import net.sytador.common.shopping.move.srp.model.MoveFilterImageDiffItemCallBack
import net.sytador.common.shopping.search.BaseViewHolder

class MoveFilterCategoryViewHolder(layoutRes: Int, parent: ViewGroup, viewModel: MoveSearchFilterViewModel) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<SectionBinding>(itemView))
    var adapter = CategoryAdapter(viewModel)
        private set

    init {
        binding.list.adapter = adapter
        binding.list.addItemDecoration(CategoryItemDecoration())
    }

    override fun bindData(data: Any?) {
        // Unchecked cast; any payload that is not a MoveFilterItemCategoryVO, including null,
        // throws here.
        bindCategories(data as MoveFilterItemCategoryVO)
    }

    fun bindCategories(data: MoveFilterItemCategoryVO) {
        val items = data.items
        if (items != null) {
            // toMutableList hands the differ a new list instance each time, so it is never the
            // reference the differ already holds; the elements themselves are shared.
            adapter.summitList(items.toMutableList())
            RecyclerViewUtils.scrollToMatchingItem(binding.list, items)  {
                it.isSelect
            }
        }
    }

    inner class CategoryAdapter(private val viewModel: MoveSearchFilterViewModel): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val differ = AsyncListDiffer<MoveFilterCategoryDataVO>(this, MoveFilterImageDiffItemCallBack())

        override fun getItemCount(): Int {
            return differ.currentList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as CategoryItemViewHolder).bindData(differ.currentList, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return CategoryItemViewHolder(2131559005, parent, viewModel)
        }

        fun summitList(items: List<MoveFilterCategoryDataVO>?) {
            // The differ computes its diff off the main thread; notifyDataSetChanged then rebinds
            // every row against differ.currentList as it stands at this moment.
            differ.submitList(items)
            notifyDataSetChanged()
        }
    }

    inner class CategoryItemDecoration: RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            // Example with four tiles: tile 0 gets the edge inset on the left, and tiles 1 and 2
            // get the spacing on the left. Tile 3 gets the spacing on the left plus the edge inset
            // on the right, because the later check overrides only the left side.
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.left = view.resources.getDimensionPixelOffset(2131165765)
            } else if (position == adapter.itemCount -1) {
                outRect.right = view.resources.getDimensionPixelOffset(2131165765)
            }
            if (position != 0) {
                outRect.left = view.resources.getDimensionPixelOffset(2131165749)
            }
        }

    }

    inner class CategoryItemViewHolder(layoutRes: Int, parent: ViewGroup, viewModel: MoveSearchFilterViewModel) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

        lateinit var items: List<MoveFilterCategoryDataVO>
        private var position = 0

        private val binding = requireNotNull(DataBindingUtil.bind<ImageTextBinding>(itemView))
        private var requestOptions: com.bumptech.glide.request.RequestOptions? = null

        init {

            // A tap on the selected tile is ignored; otherwise the view model is told first and
            // then the shared flags are rewritten so only this tile is selected.
            binding.container.setOnClickListener {

                if (items[position].isSelect) return@setOnClickListener

                viewModel.onCategoryClicked(items[position])

                val size = items.size
                for (i in 0 until size) {
                    items[i].isSelect = false
                }

                items[position].isSelect = true
            }
        }

        /**
         * Built once per holder on first use and reused on later binds; one drawable serves as
         * placeholder, error and fallback, and CircleCrop rounds the loaded image.
         */
        private fun getRequestOptions(): com.bumptech.glide.request.RequestOptions {
            if (requestOptions == null) {
                requestOptions = com.bumptech.glide.request.RequestOptions()
                        .placeholder(2131231743)
                        .error(2131231743)
                        .fallback(2131231743)
                        .transform(ImageTransform())
            }
            return requestOptions!!
        }

        fun bindData(items: List<MoveFilterCategoryDataVO>, position: Int) {

            this.items = items
            this.position = position

            // getOrNull keeps an out-of-range position from throwing; such a row shows an empty
            // label, looks unselected and requests an empty image URL.
            val item = items.getOrNull(position)
            val text = item?.categoryName ?: ""
            binding.setText(text)
            // Only the tile whose name equals this fixed literal shows the static thumbnail and
            // skips the image request; every other tile loads its imageUrl into the icon.
            val isALl = item?.categoryName == "全体"

            if (isALl) {
                binding.thumbnail.visibility = View.VISIBLE
                binding.icon.visibility = View.GONE
            } else {
                binding.thumbnail.visibility = View.GONE
                binding.icon.visibility = View.VISIBLE

                val imageUrl = item?.imageUrl ?: ""
                val requestData = ImageRequestData(binding.icon, imageUrl, itemView.context, requestOptions = getRequestOptions())
                ImageLoader.loadImage(requestData)
            }

            val isSelect = item?.isSelect ?: false
            binding.frame.background = ContextCompat.getDrawable(itemView.context, if(isSelect) 2131230949 else 2131230950 )
            // The selected tile's label goes through setBoldText; the others get plain text.
            if(isSelect) {
                binding.label.setBoldText(text)
            } else {
                binding.label.text = text
            }
        }
    }
}
