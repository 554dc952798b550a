/*
 * Shows one entry of a SectionItem list, chosen by the holder's adapterPosition. bindData sets the
 * item, highlights the last entry, sets margins by position and replaces the tap handler. Before
 * the first bind, a tap routes the bound item's connectUrl. After a bind, a tap routes the
 * connectUrl of the list entry at the current position, and a tap on the last entry does nothing.
 * bindData needs a non-null list and a valid position.
 */
package app.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SectionItemBinding2
import app.util2.AppUtils
import net.sytador.common.CommApplication
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.module.viewmodel.ModuleViewModel
import java.lang.ref.WeakReference

class SectionItemViewHolder3
private constructor(private val binding: SectionItemBinding2, model: ModuleViewModel) : RecyclerView.ViewHolder(binding.root) {

    private val context: Context
    private val contextRef: WeakReference<Context>
    private val applicationRef: WeakReference<CommApplication>


    init {
        this.context = binding.root.context
        binding.viewModel = model
        this.contextRef = WeakReference(itemView.context)
        // The application context must be a CommApplication, or this cast throws.
        this.applicationRef = WeakReference(itemView.context.applicationContext as CommApplication)
        binding.text.setOnClickListener{ item -> onBannerClicked(item)}
    }

    private fun onItemClicked(list: List<SectionItem>?, item: View) {
        // The list is the one captured at bind time, indexed by the current position.
        if (adapterPosition != list!!.size - 1) { AppUtils.routeUrlSimple(context, list[adapterPosition].connectUrl) }
    }

    private fun onBannerClicked(item: View) {
        AppUtils.routeUrlSimple(binding.root.context, binding.item?.connectUrl)
    }

    fun setAnalytics(analytics: String, itemCount: Int) {
        val params = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        binding.title = analytics
    }

    fun bindClickListener(list: List<SectionItem>?) {
        binding.text.setOnClickListener { view -> onItemClicked(list, view) }
    }

    // The margins are dp values converted to pixels for the holder's context. The first entry gets
    // a start margin of 15; the last gets a start margin of 10 and an end margin of 20; the rest
    // get a start margin of 10. A one-item list matches the first branch, so it gets no end
    // margin.
    fun applyMargins(list: List<SectionItem>?) {
        val params = binding.text.layoutParams as LinearLayout.LayoutParams
        when {
            adapterPosition == 0 -> {
                params.marginStart = AppUtils.dpToPxContext(context, 15f)
                params.marginEnd = 0
            }
            adapterPosition == list!!.size - 1 -> {
                params.marginStart = AppUtils.dpToPxContext(context, 10f)
                params.marginEnd = AppUtils.dpToPxContext(context, 20f)
            }
            else -> {
                params.marginStart = AppUtils.dpToPxContext(context, 10f)
                params.marginEnd = 0
            }
        }
    }

    // Bindings are executed before the margins and click handler change, so the row shows the new
    // item at once.
    fun bindData(list: List<SectionItem>?) {
        binding.setItem(list!![adapterPosition])
        binding.isHighlighted = list.size - 1 == adapterPosition
        binding.executePendingBindings()
        applyMargins(list)
        bindClickListener(list)
    }

    companion object {

        fun create(parent: ViewGroup, model: ModuleViewModel): SectionItemViewHolder3 {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SectionItemBinding2.inflate(inflater, parent, false)
            return SectionItemViewHolder3(binding, model)
        }
    }
}
