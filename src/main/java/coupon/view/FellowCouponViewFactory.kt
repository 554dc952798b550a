/*
 * Builds the special coupon connect view as a (Context) -> View factory. invoke delegates to
 * createView, which inflates the layout, finds its two buttons and its container, and gives the
 * container a rounded-top background. The fellow button calls onFellowClick and the refuse button
 * calls onDismiss.
 */
package coupon.view

import net.sytador.common.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

internal class FellowCouponViewFactory(
    private val onFellowClick: () -> Unit,
    private val onDismiss: () -> Unit
) : (Context) -> View {
    override fun invoke(context: Context): View = createView(context)

    fun createView(ctx: Context): View {
        // Inflated without a parent, so the caller attaches the view; the !! lookups throw if an
        // id is missing.
        val view = LayoutInflater.from(ctx).inflate(R.layout.layout_special_coupon_connect, null, false)
        val fellowButton = view.findViewById<TextView>(R.id.btn_connect_fellow)!!
        val dismissButton = view.findViewById<TextView>(R.id.btn_connect_refuse)!!
        val background = view.findViewById<RelativeLayout>(R.id.vg_connect)!!

        // Each click calls the matching callback once; the clicked view is not passed on.
        fellowButton.setOnClickListener { handleFellowClick(onFellowClick, it) }
        dismissButton.setOnClickListener { handleDismissClick(onDismiss, it) }

        background.setBackgroundResource(R.drawable.bg_round_top_r24)

        return view
    }

    private fun handleFellowClick(onClick: () -> Unit, view: View) {
        onClick()
    }

    private fun handleDismissClick(onClick: () -> Unit, view: View) {
        onClick()
    }
}
