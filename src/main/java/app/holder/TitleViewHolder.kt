/*
 * Shows the title of a BestSellerLargeMediumCategoryModel in the row's text view. Any other data
 * leaves the text unchanged, and the base onBind runs in every case.
 */
package app.holder

import android.view.ViewGroup
import app.databinding.SingleTextBinding4
import net.sytador.common.data.models.module.BestSellerLargeMediumCategoryModel
import net.sytador.common.module.base.BaseViewHolder2

class TitleViewHolder(private val viewType: Int, parent: ViewGroup)
    : BaseViewHolder2(viewType, parent) {

    override fun onBind(data: Any?) {
        val item = if (data is BestSellerLargeMediumCategoryModel) data else null
        if (item != null) {
            (binding as SingleTextBinding4).textView.text = item?.title
        }
        super.onBind(data)
    }
}
