/*
 * Binds a row holding a title, a description and a horizontal list of styles for one video item.
 * The inner StyleAdapter is created once per holder and gets its items replaced on every bind. A
 * container is hidden while styles exist and shown when the list is empty. The list is then
 * scrolled using the selected style, and the binding is flushed.
 */
package move.video.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.ProductRowBinding
import input.scrollToMatch
import move.shop.view.StyleAdapter
import net.sytador.common.R
import net.sytador.common.move.domain.models.MoveStyleData
import net.sytador.common.move.domain.models.video.MoveVideoViewObject
import net.sytador.common.shopping.move.common.StyleItemDecoration
import net.sytador.common.shopping.move.video.MoveVideoAdapter
import net.sytador.common.shopping.search.BaseViewHolder

class MoveStyleListViewHolder(
    @LayoutRes layoutId: Int,
    parent: ViewGroup,
    private val videoActionSetListener: MoveVideoAdapter.VideoActionSetListener,
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding: ProductRowBinding = requireNotNull(DataBindingUtil.bind<ProductRowBinding>(itemView))

    private fun bindContent(binding: ProductRowBinding, item: MoveVideoViewObject) {
        binding.subtitleText.text = item.title
        binding.titleText.text = item.description

        // Holders are recycled, so the adapter, item decoration and fixed-size flag are set up
        // only on the first bind. Adding the decoration on every bind would stack the spacing.
        when (val adapter = binding.recyclerView.adapter) {
            null -> {
                // A tap on a style goes straight to the listener passed in at construction.
                binding.recyclerView.adapter = StyleAdapter(R.layout.vh_move_style) { style ->
                    videoActionSetListener.onStyleSelected(style)
                }
                binding.recyclerView.addItemDecoration(StyleItemDecoration())
                binding.recyclerView.setHasFixedSize(true)
            }
            else -> Unit
        }

        when {
            // With an empty list, replaceItems is still called, so the adapter drops the styles from
            // the previous item bound to this holder.
            item.styles.isNotEmpty() -> {
                (binding.recyclerView.adapter as? StyleAdapter)?.replaceItems(item.styles)
                // With styles present the container is hidden, and with none it is shown.
                binding.container.visibility = View.GONE
            }
            else -> {
                (binding.recyclerView.adapter as? StyleAdapter)?.replaceItems(item.styles)
                binding.container.visibility = View.VISIBLE
            }
        }

        // Uses isSelected as the match against the new item's styles, so the list moves toward the
        // chosen style after rebinding.
        binding.recyclerView.scrollToMatch<MoveStyleData>(
            items = item.styles,
            predicate = { it.isSelected },
        )

        // Applies the pending binding changes now rather than on the next frame.
        binding.executePendingBindings()
    }

    override fun bindData(data: Any?) {
        // The same cast rules apply: another non-null type throws, and null is ignored by bind.
        bind(data as MoveVideoViewObject?)
    }

    fun bind(item: MoveVideoViewObject?) {
        item ?: return
        bindContent(binding, item)
    }
}
