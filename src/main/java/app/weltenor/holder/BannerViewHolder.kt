/*
 * Shows a banner row by displaying the image of the first banner entry. When that entry's image
 * URL is non-empty, taps on the cover image call the main view model's openUrlAction with the
 * entry's connect URL. The binding is created once per holder and reused for every bindData call,
 * so each call resets the image and click listener before it applies the new item.
 */
package app.weltenor.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ShapeImageBinding4
import net.sytador.common.weltenor.domain.models.WelteNorBannerListViewObject
import net.sytador.common.weltenor.domain.models.WelteNorBannerViewObject
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class BannerViewHolder(
    layoutId: Int,
    parent: ViewGroup,
    private val mainViewModel: WelteNorMainViewModel
) : BaseViewHolder<WelteNorBannerListViewObject>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding: ShapeImageBinding4 = requireNotNull(DataBindingUtil.bind(itemView))

    override fun bindData(item: WelteNorBannerListViewObject) {
        // Only the first entry is shown, and it must be a WelteNorBannerViewObject or the cast
        // throws.
        binding.setImageUrl(null)
        binding.coverImage.setOnClickListener(null)
        if (item.viewObjectList.isNotEmpty()) {
            (item.viewObjectList[0] as WelteNorBannerViewObject).let {
                // A blank image URL leaves both the image and the click handler cleared.
                if (!TextUtils.isEmpty(it.imageUrl)) {
                    binding.setImageUrl(it.imageUrl)
                    binding.coverImage.setOnClickListener { _ ->
                        mainViewModel.openUrlAction(it.connectUrl)
                    }
                }
            }
        }
    }
}
