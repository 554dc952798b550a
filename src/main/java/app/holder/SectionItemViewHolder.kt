/*
 * Binds a SectionItem and the shared ModuleViewModel through data binding. It also draws an oval
 * in the item's background color, with a thin gray outline, behind the divider view, and enlarges
 * that view to 86dp square on tablets.
 */
package app.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.SectionItemBinding4
import app.util2.AppUtils
import app.util3.ConfigUtils
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class SectionItemViewHolder private constructor(
    private val binding: SectionItemBinding4,
    model: ModuleViewModel,
) : BaseViewHolder<Any>(binding.root) {

    private var circleDrawable = ShapeDrawable(OvalShape())
    init {
        binding.setViewModel(model)
    }

    public override fun bindAnalytics(dto: AnalyticsDTO?) {
        binding.setTitle(dto?.combinePageAnalytics())
    }

    public override fun bindData(item: Any?) {
        // A non-SectionItem item throws ClassCastException.
        bindItem(item as SectionItem?)
    }

    fun bindItem(item: SectionItem?) {
        binding.setSectionItem(item)

        // For a null item, the divider keeps whatever background and size the previous bind gave
        // it.
        if (item != null) {
            val shape = GradientDrawable()
            // Color.parseColor throws IllegalArgumentException for a malformed or unknown color
            // string.
            shape.setColor(Color.parseColor(item.bgColor))
            shape.shape = GradientDrawable.OVAL
            shape.setStroke(AppUtils.dpToPxContext(itemView.context, 0.5f), itemView.context.resources.getColor(R.color.Gray10))
            binding.divider.background = shape

            // Only tablets get a fixed size; elsewhere the divider keeps its layout size.
            if (ConfigUtils.isTablet(itemView.context)) {
                val params = binding.divider.layoutParams
                params.width = AppUtils.dpToPxContext(itemView.context, 86f)
                params.height = AppUtils.dpToPxContext(itemView.context, 86f)
                binding.divider.layoutParams = params
            }
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, model: ModuleViewModel) = SectionItemViewHolder(SectionItemBinding4.inflate(LayoutInflater.from(parent.context), parent, false), model)
    }
}
