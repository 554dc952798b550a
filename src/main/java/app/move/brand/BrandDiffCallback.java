/*
 * Tells DiffUtil how to compare brand filter items. Two items are the same item when both are
 * non-null with equal hashCode values, and have the same contents only when both references point
 * to one object.
 */
package app.move.brand;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import net.sytador.common.move.domain.models.srp.MoveFilterBrandDataVO;

public class BrandDiffCallback extends DiffUtil.ItemCallback<MoveFilterBrandDataVO> {
    @Override
    public boolean areItemsTheSame(@NonNull MoveFilterBrandDataVO oldItem, @NonNull MoveFilterBrandDataVO newItem) {
        return hasSameId(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(@NonNull MoveFilterBrandDataVO oldItem, @NonNull MoveFilterBrandDataVO newItem) {
        return hasSameContents(oldItem, newItem);
    }

    /**
     * Any null argument gives false.
     */
    public boolean hasSameId(MoveFilterBrandDataVO oldItem, MoveFilterBrandDataVO newItem) {
        return (oldItem != null &&
                newItem != null &&
                oldItem.hashCode() == newItem.hashCode()
        );
    }

    /**
     * Because references are compared, an updated copy with equal fields still counts as changed,
     * so DiffUtil rebinds it.
     */
    public boolean hasSameContents(MoveFilterBrandDataVO oldItem, MoveFilterBrandDataVO newItem) {
        return (oldItem != null &&
                oldItem == newItem
        );
    }
}
