/*
 * Binds a FooterItem into a SearchItemBinding and wires six views. Each view sends the listener a
 * FooterEvent whose payload is one of the item's link fields. Instances come only from
 * Factory.create, because the constructor is private.
 */
package app.memberinfo

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchItemBinding
import app.main.menu.FooterItem

class FooterViewHolder private constructor(private val binding: SearchItemBinding,
                                           private val clickListener: FooterClickListener)
    : RecyclerView.ViewHolder(binding.root) {

    fun bindData(newData: Any?) {
        // Other data leaves the previous item and listeners in place, so a recycled holder still
        // reports the old item's links.
        if (newData is FooterItem) {
            binding.item = newData

            // Listeners are replaced on every bind, so each one captures the current item. A
            // payload's type decides whether FooterEvent.toEventData can navigate.
            binding.icon.setOnClickListener {
                clickListener.onEvent(FooterEvent(item = newData.url))
            }
            binding.titleText.setOnClickListener {
                clickListener.onEvent(FooterEvent(item = newData.aboutUs))
            }
            binding.dateText.setOnClickListener {
                clickListener.onEvent(FooterEvent(item = newData.privacy))
            }
            binding.statusText.setOnClickListener {
                clickListener.onEvent(FooterEvent(item = newData.termsOfService))
            }
            binding.subtitleText.setOnClickListener {
                clickListener.onEvent(FooterEvent(item = newData.college))
            }
            binding.priceText.setOnClickListener {
                clickListener.onEvent(FooterEvent(item = newData.cookie))
            }
        }
    }

    companion object Factory {
        fun create(itemMyMainFooter: SearchItemBinding,
                   clickListener: FooterClickListener): FooterViewHolder {

            return FooterViewHolder(itemMyMainFooter, clickListener)
        }
    }
}
