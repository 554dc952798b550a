/*
 * Row shown when a result list is empty. It displays the caller's message or, when that message is
 * empty, one of two string resources chosen by showDefaultText.
 */
package app.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.FrameLabelBinding

class EmptyDataViewHolder private constructor(private val binding: FrameLabelBinding, private val showDefaultText: Boolean, private val emptyText: String) : RecyclerView.ViewHolder(binding.root) {
    fun bindText() {
        var text: String = emptyText
        // Only an empty emptyText falls back to resources: true picks the result-empty string and
        // false picks the search-empty message.
        if (text.length == 0) {
            text = if (showDefaultText) {
                binding.root.context.getString(R.string.home_search_result_empty)
            } else {
                binding.root.context.getString(R.string.home_msg_search_empty)
            }
        }
        // literal "\n" sequences become line breaks
        binding.label.setText(text.replace("\\n", "\n"))
    }

    companion object {
        /**
         * The text is not set here; the caller must call bindText after create.
         */
        fun create(parent: ViewGroup, showDefaultText: Boolean, emptyDataText: String): EmptyDataViewHolder {
            val binding: FrameLabelBinding = FrameLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmptyDataViewHolder(binding, showDefaultText, emptyDataText)
        }
    }
}
