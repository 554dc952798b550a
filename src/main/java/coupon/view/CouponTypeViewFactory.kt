/*
 * Builds the coupon-type notice view for a given coupon type from a layout. The object is a
 * (Context) -> View, so invoke delegates to createView. createView picks the title text and icon
 * from the type and wires the refuse button to onDismiss.
 */
package coupon.view

import net.sytador.common.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

internal class CouponTypeViewFactory(
    private val couponType: String,
    private val onDismiss: () -> Unit
) : (Context) -> View {
    override fun invoke(context: Context): View = createView(context)

    fun createView(ctx: Context): View {
        // Inflated with no parent and not attached, so the caller must attach the returned view
        // itself.
        val view = LayoutInflater.from(ctx).inflate(R.layout.navigation_view_bottom_sheet_coupon_type, null, false)
        // The !! calls throw NullPointerException if the layout lacks any of these ids.
        val title = view.findViewById<TextView>(R.id.tv_navi_title)!!
        val icon = view.findViewById<ImageView>(R.id.iv_navi_icon)!!
        val dismissButton = view.findViewById<TextView>(R.id.btn_navi_refuse)!!
        val background = view.findViewById<FrameLayout>(R.id.vg_coupon_type)!!

        // Matching ignores case, so "cartCoupon" takes the second branch; any other type keeps the
        // layout's own title and icon.
        if ("ITEMCOUPON".equals(couponType, ignoreCase = true)) {
            title.setText(ctx.getString(R.string.item_coupon_connect_info))
            icon.setImageResource(R.drawable.ic_coupon_change)
        } else if (
            "CARTCOUPON".equals(couponType, ignoreCase = true) ||
            "SELLERCOUPON".equals(couponType, ignoreCase = true)
        ) {
            title.setText(ctx.getString(R.string.coupon_connect_info))
            icon.setImageResource(R.drawable.ic_coupon_add)
        }

        dismissButton.setOnClickListener { handleDismissClick(onDismiss, it) }

        background.setBackgroundResource(R.drawable.bg_round_top_r24)

        return view
    }

    private fun handleDismissClick(onClick: () -> Unit, view: View) {
        onClick()
    }
}
