/*
 * Inflates the layout resource given as viewType, binds it as a BorderImageBinding, and loads a
 * SectionItem's imageUrl into it with center-inside scaling.
 */
package app.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BorderImageBinding
import app.util2.ImageLoader
import app.util2.ImageRequestBuilder
import app.util2.ImageScaleType
import net.sytador.common.data.models.module.SectionItem

class SectionItemHolder2(
        parent: ViewGroup,
        private val viewType: Int
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(viewType, parent, false)
) {
    /**
     * If bind yields null, requireNotNull throws IllegalArgumentException when the holder is
     * built.
     */
    private val binding = requireNotNull(DataBindingUtil.bind<BorderImageBinding>(itemView))

    private fun bindImage(binding: BorderImageBinding, data: SectionItem) {
        ImageLoader.loadImage(ImageRequestBuilder(binding.borderImage, data.imageUrl)
                .setImageScale(ImageScaleType.CENTER_INSIDE)
                .build())
    }

    fun onBind(data: Any?) {
        // Null or any other type leaves the view untouched, so a recycled holder keeps its
        // previous image.
        if (data is SectionItem) {
            bindImage(binding, data)
        }
    }
}
