/*
 * Fills a SpacerBinding row from one inner list, using index 0 as the value and index 1 as the
 * label.
 */
package net.sytador.common.newweb.coupon

import androidx.recyclerview.widget.RecyclerView

import app.databinding.SpacerBinding

class CouponTooltipViewHolder constructor(private val binding: SpacerBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: List<String>?, visible: Boolean) {
        // A null, empty or one-element list falls back to empty strings rather than throwing.
        val value = if((item != null) && item.isNotEmpty()) item[0] else ""
        val label = if((item != null) && (item.size > 1)) item[1] else ""

        binding.value = value
        binding.label = label
        binding.visible = visible
    }
}
