package net.sytador.common.shopping.wish.presentation.goods

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.WishGroupBinding6
import app.image.loadUrl as loadItemImage
import net.sytador.common.domain.models.wish.WishGroup
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * One group of the group edit list (type 309): its first image, name and count. A click opens
 * the group's goods for editing (the fragment observes getGroupIdLiveData).
 */
class WishGroupViewHolder(
    layoutId: Int,
    parent: ViewGroup,
    private val wishViewModel: WishViewModel,
    private val viewModel: WishGoodsViewModel
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<WishGroupBinding6>(itemView))

    override fun bindData(data: Any?) {
        val group = data as WishGroup?
        binding.setWishGroup(group)

        val imageUrl = group?.itemImgList?.firstOrNull()
        if (imageUrl.isNullOrEmpty()) {
            binding.image.setImageDrawable(null)
        } else {
            binding.image.loadItemImage(imageUrl)
        }

        // Set on every bind so the listener holds this bind's group.
        binding.root.setOnClickListener {
            group?.let { viewModel.setGroupIdLive(it.groupId) }
        }
        binding.executePendingBindings()
    }
}
