/*
 * Fills one shop row from a PelraDorInfo and wires its two taps. A tap on the badge sends a follow
 * or unfollow through WishViewModel, and a tap on the row opens the shop's URL. The badge's
 * selected state is read from the view model's shop list when the row is bound, then flipped on
 * the view at each tap.
 */
package net.sytador.common.menu.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.PelraDorInfoBinding
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageRequestData
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.data.models.menu.PelraDorInfo
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * A shop row of the menu's shop list: image, name and styles. A tap opens the shop; the badge
 * follows or unfollows the shop and shows whether it is followed.
 */
class MoveMenuShopItemHolder(
        @LayoutRes layoutResId: Int,
        parent: ViewGroup,
        val viewModel: MenuViewModel,
        val wishViewModel: WishViewModel
) : BaseViewHolder<PelraDorInfo>(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    val binding: PelraDorInfoBinding = requireNotNull(DataBindingUtil.bind<PelraDorInfoBinding>(itemView))

    override fun bindData(item: PelraDorInfo?) {
        // A null item leaves the row as it was last bound, with its old listeners in place.
        if (item == null) return
        binding.setShopInfo(item)
        binding.setMenuModel(viewModel)
        binding.setWishModel(wishViewModel)
        binding.nameText.text = item.shopName
        binding.descText.text = item.styleNames.joinToString(", ")
        ImageLoader.loadImage(ImageRequestData(binding.shopImage, item.iconUrl))
        // The badge is selected only when the shop list holds this shop's number. A null list
        // counts as not followed.
        binding.shopBadge.isSelected = wishViewModel.shopList.get()?.contains(item.sellCustNo) == true
        binding.shopBadge.setOnClickListener {
            wishViewModel.toggleShopWish(it, item.sellCustNo, item.shopName, true)
            // The flip follows the request call. When the badge is not a CompoundButton,
            // toggleShopWish picks add or remove from the cached shop list, not from this flag.
            it.isSelected = !it.isSelected
        }
        binding.rootLayout.setOnClickListener { AppUtils.routeUrlSimple(itemView.context, item.shopUrl) }
    }
}
