/*
 * Inflates a blank sheet layout whose overlay calls onDismiss when clicked, given as a (Context)
 * -> View factory.
 */
package coupon.view

import net.sytador.common.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

internal class DismissViewFactory(
    private val onDismiss: () -> Unit
) : (Context) -> View {
    override fun invoke(context: Context): View = createView(context)

    fun createView(ctx: Context): View {
        val view = LayoutInflater.from(ctx).inflate(R.layout.layout_sheet_dialog_blank, null, false)
        val overlay = view.findViewById<FrameLayout>(R.id.vg_blank)!!

        // The !! above throws if vg_blank is missing; each click on the overlay calls onDismiss
        // once.
        overlay.setOnClickListener { handleDismissClick(onDismiss, it) }

        return view
    }

    private fun handleDismissClick(onClick: () -> Unit, view: View) {
        onClick()
    }
}
