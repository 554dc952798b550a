/*
 * DiffUtil item callback for RecyclerView lists of PelraDorInfo.
 */
package net.sytador.common.shopping.move.srp.model;

import androidx.recyclerview.widget.DiffUtil;

import net.sytador.common.move.data.models.menu.PelraDorInfo;

public class PelraDorWishDiffItemCallBack extends DiffUtil.ItemCallback<PelraDorInfo> {

    @Override
    public boolean areItemsTheSame(PelraDorInfo oldItem, PelraDorInfo newItem) {
        return oldItem != null && newItem != null &&
                oldItem.isSelect() == newItem.isSelect();
    }

    @Override
    public boolean areContentsTheSame(PelraDorInfo oldItem, PelraDorInfo newItem) {
        return oldItem != null && oldItem.equals(newItem);
    }
}
