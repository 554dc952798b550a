/*
 * Shows LogPrinterObject entries as TextView rows built in code, with no layout file. ListAdapter
 * compares each submitted list through DIFF, and onBindViewHolder sets each row's text and colour.
 * The holder keeps the TextView's starting colours so a reused row can go back to them.
 */
package net.sytador.common.adapter.home

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.domain.models.LogPrinterObject

/**
 * Lists the stored log lines of the overlay, one text row each, in the entry's colour when it has one.
 */
class LogPrinterAdapter : ListAdapter<LogPrinterObject, LogPrinterAdapter.LogViewHolder>(DIFF) {

    class LogViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {
        /**
         * Read once at creation, before any bind changes it, so an entry without a colour resets
         * the row; otherwise a reused row would keep the previous entry's colour.
         */
        val defaultColors = textView.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val textView = TextView(parent.context)
        textView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return LogViewHolder(textView)
    }

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        val item = getItem(position)
        holder.textView.text = item.log
        item.color?.let { holder.textView.setTextColor(it) } ?: holder.textView.setTextColor(holder.defaultColors)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<LogPrinterObject>() {
            // Compares identity, not equality, so two equal log lines stay separate rows.
            override fun areItemsTheSame(oldItem: LogPrinterObject, newItem: LogPrinterObject) = oldItem === newItem
            override fun areContentsTheSame(oldItem: LogPrinterObject, newItem: LogPrinterObject) = oldItem == newItem
        }
    }
}
