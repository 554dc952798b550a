/*
 * Lists string keys as clickable rows, each with a delete icon. Tapping the text calls action and
 * tapping the icon calls deleteAction, both with the raw key. The mode picks which string-array
 * resource holds the keys whose icon is hidden. Every row uses one ImageTextBinding8 layout, and
 * binding casts the holder back to UrlViewHolder.
 */
package adapter3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBinding8

class UrlAdapter(
    val action: (str: String) -> Unit,
    val deleteAction: (str: String) -> Unit,
    val mode: Int,
) : ListAdapter<String, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                // Keys are matched by hash code, so any two strings with equal hashes count as the
                // same item.
                return oldItem.hashCode() == newItem.hashCode()
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let {
            (holder as UrlViewHolder).bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ImageTextBinding8.inflate(LayoutInflater.from(parent.context), parent, false)
        return UrlBindingViewHolder(binding)
    }

    abstract inner class UrlViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(url: String)
    }

    inner class UrlBindingViewHolder(private val binding: ImageTextBinding8) : UrlViewHolder(binding.root) {
        override fun bind(url: String) {
            // 모드별로 삭제할 수 없는 기본 키 목록
            val userKey = itemView.resources.let {
                it.getStringArray(
                    when (mode) {
                        0 -> 2130903043
                        2 -> 2130903041
                        else -> 2130903042
                    },
                )
            }

            binding.imageView.visibility = if (userKey.contains(url)) View.GONE else View.VISIBLE

            // The keys "member", "m", "mapi" and the empty string show a fixed string resource as
            // their label, while the click handlers below still receive the raw key.
            binding.textView.text = when (url) {
                "member", "", "m", "mapi" -> itemView.context.resources.getString(2131886679)
                else -> url
            }

            // Listeners are set again on every bind, so a recycled row reports its current key.
            binding.textView.setOnClickListener {
                action(url)
            }

            binding.imageView.setOnClickListener {
                deleteAction(url)
            }
        }
    }
}
