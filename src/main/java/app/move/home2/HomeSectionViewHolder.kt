/*
 * Binds one home section entry into an inflated row. The section image loads with a random
 * placeholder while loading and the NORMAL-type placeholder on error. The whole view object is
 * then handed to the data binding and flushed at once.
 */
package app.move.home2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.MoveHomeSectionBinding
import app.image.loadUrlAlternate
import app.util2.ImageLoader
import app.util2.ImageType
import com.bumptech.glide.request.RequestOptions
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject
import net.sytador.common.shopping.search.BaseViewHolder

class HomeSectionViewHolder(
    itemLayout: Int,
    parent: ViewGroup
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)) {

    /**
     * The binding is taken from the already inflated itemView, and requireNotNull throws if that
     * layout has no data binding, so a wrong layout fails when the holder is built.
     */
    private val binding = requireNotNull(DataBindingUtil.bind<MoveHomeSectionBinding>(itemView))

    override fun bindData(data: Any) {
        val item = data as MoveHomeSectionViewObject
        bindSection(item)
    }

    fun bindSection(item: MoveHomeSectionViewObject) {
        binding.imageView.loadUrlAlternate(
            item.imageUrl,
            RequestOptions()
                .placeholder(ImageLoader.randomPlaceholder())
                .error(ImageLoader.getPlaceholderForType(ImageType.NORMAL))
                .override(Int.MIN_VALUE)
        )
        binding.apply {
            setVariable(94, item)
            executePendingBindings()
        }
    }

}
