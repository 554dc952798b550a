/*
 * Binds one category row by putting the item's title into the check box and leaves the text
 * untouched for any other item type.
 */
package app.holder

import android.view.ViewGroup
import app.databinding.CheckBoxRowBinding
import net.sytador.common.data.models.module.BestSellerLargeMediumCategoryModel
import net.sytador.common.module.base.BaseViewHolder2

class BestSellerCategoryViewHolder2 constructor(parent: ViewGroup, private val layoutId: Int) : BaseViewHolder2(layoutId, parent) {

    override fun onBind(itemData: Any?) {
        if (itemData is BestSellerLargeMediumCategoryModel) {
            val data = itemData as BestSellerLargeMediumCategoryModel?

            val binding = this.binding as CheckBoxRowBinding
            val checkBox = binding.checkBox

            checkBox.text = data!!.title
        }
        // super.onBind runs for every item, whatever its type.
        super.onBind(itemData)
    }
}
