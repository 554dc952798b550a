/*
 * Binds a shop item into a data-bound card that shows up to two hashtag labels and carries a click
 * event whose action combines the position with a code from the caller. The constructor, reached
 * through create(), sets the fixed bindings and the container click listener. Per item,
 * bindFashionTags sets the item, event and tags, and bindAnalytics sets subtitle, count and
 * caption and flushes the bindings.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsKeys
import app.databinding.ShopItemBinding2
import app.util2.AppUtils
import app.util3.ConfigUtils
import net.sytador.common.data.models.module.SectionShopItem
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.module.viewmodel.ModuleViewModel

class CosmeItemViewHolder private constructor(
    private val binding: ShopItemBinding2,
    model: ModuleViewModel
) : RecyclerView.ViewHolder(binding.getRoot()) {

    init {
        binding.setModuleViewModel(model)
        binding.setSelected(ConfigUtils.isTablet(binding.root.context))
        binding.setVisible(true)

        // Registered once per holder. The handler reads the current shop item from the binding at
        // click time.
        binding.container.setOnClickListener { v: View -> onConnectClick(this, v) }
    }

    private fun createClickEvent(shopItem: SectionShopItem?, code: Int): ClickVMEvent {
        val index = this.adapterPosition
        val params = ArrayMap<String, String>()
        params[AnalyticsKeys.category] = "app_home_cosme"
        // Each code covers a block of 4 positions. For example, position 2 with code 1 gives "6".
        params[AnalyticsKeys.action] = (index + code * 4).toString()

        // A null shopItem leads to a null connect URL in the event.
        return ClickVMEvent(shopItem?.connectUrl, "home_action", null, "home", params)
    }

    fun bindFashionTags(item: SectionShopItem?, code: Int) {
        binding.setShopItem(item)
        binding.setClickEvent(createClickEvent(item, code))

        // Blank tags are dropped. A null item or hashtag list gives null.
        val tags: ArrayList<String>? = item?.hashtag?.filterTo(ArrayList()) { !it.isBlank() }
        // The two-label path runs only with at least two non-blank tags. Only the first two are
        // shown.
        val hashtags = tags?.let { if (it.size > 1) it else null }
        if (hashtags != null) {
            binding.fashionTagOne.visibility = View.VISIBLE
            binding.fashionTagTwo.visibility = View.VISIBLE
            binding.fashionTagOne.text = "#" + hashtags[0]
            binding.fashionTagTwo.text = "#" + hashtags[1]

            return
        }
        // Otherwise the first non-blank tag is used, if there is one. For example, ["", "sale"]
        // shows "#sale" and hides the second label.
        val tag = item?.hashtag?.firstOrNull { !it.isBlank() }
        binding.fashionTagOne.visibility = if (tag != null && !tag.isBlank()) View.VISIBLE else View.GONE
        binding.fashionTagTwo.visibility = View.GONE
        binding.fashionTagOne.text = if (tag == null) "" else "#$tag"
        // Texts are reset so a reused view does not keep the previous item's tags.
        binding.fashionTagTwo.text = ""
    }

    fun bindAnalytics(analytics: String, sectionIndex: Int) {
        binding.setSubtitle(analytics + "_" + sectionIndex)
        binding.setCount(sectionIndex)
        binding.setCaption("beauty")
        // Flushed so the subtitle, count and caption show at once.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, model: ModuleViewModel): CosmeItemViewHolder {
            val binding = ShopItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return CosmeItemViewHolder(binding, model)
        }

        private fun onConnectClick(holder: CosmeItemViewHolder, v: View) {
            val context = holder.itemView.context
            val item = holder.binding.shopItem

            AppUtils.routeUrlSimple(context, item?.connectUrl)
        }
    }
}
