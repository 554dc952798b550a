/*
 * DiffUtil item callback used when RecyclerView lists of MoveFilterCategoryDataVO change.
 */
package net.sytador.common.shopping.move.srp.model;

import androidx.recyclerview.widget.DiffUtil;

import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO;

public class MoveFilterImageDiffItemCallBack extends DiffUtil.ItemCallback<MoveFilterCategoryDataVO> {
    @Override
    public boolean areItemsTheSame(MoveFilterCategoryDataVO oldItem, MoveFilterCategoryDataVO newItem) {
        return oldItem != null && newItem != null &&
                oldItem.isSelect() == newItem.isSelect();
    }

    @Override
    public boolean areContentsTheSame(MoveFilterCategoryDataVO oldItem, MoveFilterCategoryDataVO newItem) {
        return oldItem != null && oldItem.equals(newItem);
    }
}
