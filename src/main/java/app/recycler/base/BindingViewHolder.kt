package app.recycler.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.domain.models.AnalyticsDTO

/**
 * A simple RecyclerView.ViewHolder that contains a DataBinding instance.
 *
 * Its responsibility is to bind the model with views.
 */
abstract class BindingViewHolder(layoutResId: Int, parent: ViewGroup)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    open fun releaseOnRecycled() {}

    open fun bindAnalytics(analyticsDTO: AnalyticsDTO) {}

    /**
     * Fails at construction when bind gives null, for example when the layout is not a data
     * binding layout.
     */
    val binding = requireNotNull(DataBindingUtil.bind<ViewDataBinding>(itemView))

    abstract fun bindData(item: Any?)
}
