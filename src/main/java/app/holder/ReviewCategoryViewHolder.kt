/*
 * Sets the CheckBoxRowBinding checkbox text to a ReviewCategoryItem's title, then passes every
 * value, including null or other types, to the base onBind.
 */
package app.holder

import android.view.ViewGroup
import app.databinding.CheckBoxRowBinding
import net.sytador.common.domain.models.beauty.ReviewCategoryItem
import net.sytador.common.module.base.BaseViewHolder2

class ReviewCategoryViewHolder(parent: ViewGroup, private val viewType: Int) : BaseViewHolder2(viewType, parent) {

    override fun onBind(v: Any?) {
        if (v != null && v is ReviewCategoryItem) {
            (binding as CheckBoxRowBinding).checkBox.text = (v as ReviewCategoryItem).title
        }
        super.onBind(v)
    }
}
