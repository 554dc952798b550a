/*
 * The holder builds its three text rows in code and appends them to the inflated root, which must
 * be a LinearLayout or the cast below throws when the holder is created; bindData only refreshes
 * the texts and link handlers, so the same views serve every rebind.
 */
package app.move.pick5

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.shopping.move.pick.NorviRelViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Participation history banner of the pick screen (view type 204): its title and description
 * open the banner's link; the close row removes the banner for good
 * (NorviRelViewModel.removeAttributeItems).
 */
class PickTitleViewHolder(layoutId: Int, parent: ViewGroup, private val viewModel: NorviRelViewModel) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val rows = itemView as LinearLayout
    private val titleView = TextView(itemView.context)
    private val descriptionView = TextView(itemView.context)
    private val closeView = TextView(itemView.context)

    init {
        rows.addView(titleView)
        rows.addView(descriptionView)
        rows.addView(closeView)
        closeView.text = "×"
        // The close handler needs no banner data, so it is set once here rather than on each bind.
        closeView.setOnClickListener { viewModel.removeAttributeItems() }
    }

    override fun bindData(data: Any?) {
        // Anything that is not a banner returns early and keeps the texts and handlers of the
        // previous bind.
        val banner = data as? NorviRelViewObject ?: return
        titleView.text = banner.title
        descriptionView.text = banner.description
        val open = { _: android.view.View ->
            if (banner.connectUrl.isNotEmpty()) viewModel.setOpenUrl(banner.connectUrl)
        }
        titleView.setOnClickListener(open)
        descriptionView.setOnClickListener(open)
    }
}
