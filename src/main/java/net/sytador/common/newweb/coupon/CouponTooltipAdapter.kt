/*
 * Binds a nullable list of string lists to a RecyclerView, one SpacerBinding row per inner list; a
 * null list shows no rows.
 */
package net.sytador.common.newweb.coupon

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding.SpacerBinding

class CouponTooltipAdapter constructor(private val items: List<List<String>>?): RecyclerView.Adapter<CouponTooltipViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponTooltipViewHolder {
        val binding = SpacerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponTooltipViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CouponTooltipViewHolder, position: Int) {
        // items!! holds here because a null list gives an item count of 0, so no row is bound. The
        // flag is true for every row but the last: with 3 items, rows 0 and 1 get true and row 2
        // gets false.
        if(position < itemCount) holder.bind(items!![position], items.size-1 > position)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
