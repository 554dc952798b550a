/*
 * Plays the icon's frame animation in a banner row: the icon drawable is captured once at
 * construction, started on each bind (the bound data is ignored) and stopped on recycle.
 */
package home.holders

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.IconLabelBinding2
import net.sytador.common.shopping.search.BaseViewHolder

class AnimatedBannerViewHolder(
    @LayoutRes layoutRes: Int,
    private val parent: ViewGroup
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {
    private val binding: IconLabelBinding2

    private var animation: AnimationDrawable?

    init {
        binding = DataBindingUtil.bind(itemView) ?: throw IllegalArgumentException("Required value was null.")
        // Null when the icon's drawable is not an AnimationDrawable; start and stop then do
        // nothing.
        animation = binding.iconView.drawable as? AnimationDrawable
    }

    override fun bindData(data: Any?) {
        animation?.start()
    }

    override fun releaseOnRecycled() {
        super.releaseOnRecycled()
        animation?.stop()
    }
}
