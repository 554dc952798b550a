/*
 * Grid cell for one wish group, or for a null entry. bindGroup hands the group to the data-binding
 * layout, fills up to four preview images and writes the name-plus-count label. It also sets a
 * click that either reloads the catalog for null or selects the group in WishGoodsViewModel.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.WishGroupItemBinding2
import app.image.loadUrl as loadItemImage
import net.sytador.common.R
import net.sytador.common.domain.models.wish.WishGroup
import net.sytador.common.shopping.search.BaseViewHolder

class WishGroupViewHolder2(
    @LayoutRes layoutRes: Int,
    private val parentView: ViewGroup,
    private val viewModel: WishGoodsViewModel

) : BaseViewHolder<Any>(LayoutInflater.from(parentView.context).inflate(layoutRes, parentView, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<WishGroupItemBinding2>(itemView))

    private fun bindGroupInfo(bd: WishGroupItemBinding2, group: WishGroup?) {
        group?.let {
            val context = bd.root.context
            // The label is the group name followed by a space and the item count, with only the
            // count coloured. For example, name Shoes and itemCnt 4 give "Shoes 4" with " 4" in
            // item_count_color. A null group leaves countText as it was.
            val groupNameStr = SpannableStringBuilder(group.groupName)
            val countStr =
                SpannableString(" ${it.itemCnt}").apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.item_count_color)),
                        0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            groupNameStr.append(countStr)
            bd.countText.text = groupNameStr
        }
    }

    private fun onItemClick( group: WishGroup?, holder: WishGroupViewHolder2, view: View) {
        if (group == null) {
            holder.viewModel.loadCatalog()
        } else {
            // The index passed is the adapter position minus 2, so the holder at adapter position
            // 5 selects group index 3.
            holder.viewModel.selectGroup(group, holder.bindingAdapterPosition - 2)
        }
    }

    override fun bindData(any: Any?) {
        bindGroup(any as WishGroup?)
    }

    fun bindGroup(group: WishGroup?) {
        val bd = binding
        bd.wishGroup = group

        // Every image slot is either loaded or explicitly cleared, because a recycled holder would
        // otherwise still show the pictures of its previous group. A null group, null list, empty
        // list, missing index or null URL all clear the slot.
        group?.itemImgList?.let {
            if (it.isEmpty()) {
                bd.firstImage.setImageDrawable(null)
                bd.secondImage.setImageDrawable(null)
                bd.thirdImage.setImageDrawable(null)
                bd.fourthImage.setImageDrawable(null)
            } else {
                it[0]?.let { url -> bd.firstImage.loadItemImage(url) } ?: bd.firstImage.setImageDrawable(null)
                it.getOrNull(1)?.let { url -> bd.secondImage.loadItemImage(url) } ?: bd.secondImage.setImageDrawable(null)
                it.getOrNull(2)?.let { url -> bd.thirdImage.loadItemImage(url) } ?: bd.thirdImage.setImageDrawable(null)
                it.getOrNull(3)?.let { url -> bd.fourthImage.loadItemImage(url) } ?: bd.fourthImage.setImageDrawable(null)
            }
        } ?: run {
            bd.firstImage.setImageDrawable(null)
            bd.secondImage.setImageDrawable(null)
            bd.thirdImage.setImageDrawable(null)
            bd.fourthImage.setImageDrawable(null)
        }

        bd.root.setOnClickListener {
            onItemClick(group, this, it)
        }

        bindGroupInfo(bd, group)
    }
}
