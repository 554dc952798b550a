/*
 * Renders LogPrinterObject entries as colored text rows in a RecyclerView. Submitted lists are
 * diffed through diffCallback. Every row is inflated from SimpleTextBinding into a
 * LogTextViewHolder, and binding casts the holder to the abstract LogViewHolder and delegates to
 * its bind.
 */
package adapter3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SimpleTextBinding
import net.sytador.common.domain.models.LogPrinterObject

class LogAdapter : ListAdapter<LogPrinterObject, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<LogPrinterObject>() {
            override fun areItemsTheSame(oldItem: LogPrinterObject, newItem: LogPrinterObject): Boolean {
                // Rows are matched by hash code, so two entries with equal hashes count as the
                // same item and are told apart only by areContentsTheSame.
                return oldItem.hashCode() == newItem.hashCode()
            }

            override fun areContentsTheSame(oldItem: LogPrinterObject, newItem: LogPrinterObject): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns LogTextViewHolder.
        getItem(position)?.let {
            (holder as LogViewHolder).bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SimpleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LogTextViewHolder(binding)
    }

    abstract inner class LogViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(logPrinter: LogPrinterObject)
    }

    inner class LogTextViewHolder(private val binding: SimpleTextBinding) : LogViewHolder(binding.root) {
        override fun bind(logPrinter: LogPrinterObject) {
            val logText = logPrinter.log
            val logColor = logPrinter.color
            binding.textView.text = logText
            // A null color falls back to a fixed color resource id, which is resolved through the
            // row's context.
            binding.textView.setTextColor(itemView.context.getColor(logColor ?: 2131099653))
        }
    }
}
