/*
 * Renders one coupon card in the seller shop list and turns a tap on it into a coupon download
 * request, whose result the shop model's callback pushes into both view models.
 */
package app.sellershop.promo

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.CouponCardBinding
import net.sytador.common.domain.models.MoveCouponData
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopAldeVexCouponViewObject
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopAldeVexViewModel
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class CouponViewHolder(layoutId: Int, parent: ViewGroup,
                       private val viewModel: MoveSellerShopAldeVexViewModel,
                       private val shopModel: MoveSellerShopViewModel)
    : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding: CouponCardBinding = requireNotNull(DataBindingUtil.bind<CouponCardBinding>(itemView))

    override fun bindData(obj: Any) {
        // The adapter creates this holder only for view type 259, so any other payload type
        // reaching here throws a ClassCastException.
        bindCoupon(obj as MoveSellerShopAldeVexCouponViewObject)
    }

    fun bindCoupon(item: MoveSellerShopAldeVexCouponViewObject) {
        val context = itemView.context
        item.coupon?.let {
            val downloadedColor = ContextCompat.getColor(context, R.color.move_coupon_downloaded_color)
            // Only an active coupon, neither downloaded nor expired, uses its own color; any
            // exception thrown by parseColor, such as for a malformed color string, falls back to
            // the downloaded color.
            val couponColor = kotlin.runCatching {
                if (!it.isDownloaded && !it.isExpired) Color.parseColor(it.downloadColor ?: "")
                else downloadedColor
            }.getOrDefault(downloadedColor)
            binding.rootLayout.setBackgroundColor(couponColor)
            // Expired is checked before downloaded, so a coupon with both flags set gets the
            // expired-case text.
            val couponStatus = when {
                it.isExpired -> context.getString(R.string.MG1_MSG_63)
                it.isDownloaded -> context.getString(R.string.MOVE_B06527)
                else -> ""
            }
            binding.titleView.text = "${it.couponInfoTxt} $couponStatus"
            binding.rootLayout.setOnClickListener { V ->
                onCouponClick(it, this, V)
            }
        }
        binding.setCoupon(item)
        // Applies the bindings now rather than on the next frame, so a recycled card does not
        // briefly show the previous coupon.
        binding.executePendingBindings()
    }

    companion object {
        private fun onCouponClick(item: MoveCouponData, holder: CouponViewHolder, view: View) {
            if (item.isEnabled) {
                // Taps on disabled coupons do nothing. The callback updates the shop model first,
                // then this list's model, with the same result values.
                holder.shopModel.clickCoupon(item) { couponItem, isDownload, isSuccess ->
                    holder.shopModel.updateCouponState(couponItem, isDownload, isSuccess)
                    holder.viewModel.updateCouponStatus(couponItem, isDownload, isSuccess)
                }
            }
        }
    }
}
