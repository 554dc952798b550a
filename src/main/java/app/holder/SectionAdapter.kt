package app.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.data.models.module.SectionItem

class SectionAdapter(private val onClick: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<SectionItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as? SectionItemHolder2)?.onBind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // There is a single view type, so every row uses the same cell layout.
        val holder = SectionItemHolder2(parent, R.layout.item_animation_cell)
        holder.itemView.setOnClickListener {
            // The position is read at click time, so the click resolves to the row
            // currently bound, and is ignored while that position is unknown.
            items.getOrNull(holder.adapterPosition)?.connectUrl?.let(onClick)
        }
        return holder
    }

    /**
     * Null keeps the existing items, but the full refresh still happens.
     */
    fun replaceItems(datas: List<SectionItem>?) {
        datas?.let {
            items.clear()
            items.addAll(it)
        }
        notifyDataSetChanged()
    }
}
