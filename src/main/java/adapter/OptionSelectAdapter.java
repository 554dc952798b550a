/*
 * Picks and fills each row by the view type its WarrantyOptionItem carries. The same number
 * chooses the holder factory in onCreateViewHolder and the bind call in onBindViewHolder, so a new
 * type needs a case in both switches. The list is held by reference and read on every bind, so the
 * rows show whatever the list holds when RecyclerView asks.
 */
package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.sytador.common.views.option.OptionSelectFragment;
import option.OptionItemViewHolder;
import optionitem.WarrantyOptionItem;

/**
 * Rows of the option selection page, one per WarrantyOptionItem of the list that
 * OptionSelectViewModel.buildViewItems fills (the same list instance on every build, so the
 * fragment only notifies). The item's view type picks the row: 1 and 6 an inventory or option
 * group, 2 and 3 an inventory detail, 7 and 8 an option detail, 9 a two-choice group, 4 a
 * warranty, 5 a text option, 11 the full-height row that ends the list.
 */
public class OptionSelectAdapter extends RecyclerView.Adapter<OptionItemViewHolder> {
    private final AppCompatActivity activity;
    /**
     * This is the list that was passed in, not a copy. Every entry must be a WarrantyOptionItem,
     * because getItemViewType and onBindViewHolder both cast without checking.
     */
    private final ArrayList items;
    private final OptionSelectFragment fragment;

    public OptionSelectAdapter(AppCompatActivity activity, ArrayList items, OptionSelectFragment fragment) {
        this.activity = activity;
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        return ((WarrantyOptionItem) items.get(position)).getViewType();
    }

    @NonNull
    @Override
    public OptionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Some types share a factory: 1 and 6 use createAltDetail, and 2, 3, 7 and 8 use
        // createDetail. Any number without a case, such as 10, gets createPlain.
        switch (viewType) {
            case 1:
            case 6:
                return OptionItemViewHolder.createAltDetail(parent);
            case 2:
            case 3:
            case 7:
            case 8:
                return OptionItemViewHolder.createDetail(parent);
            case 4:
                return OptionItemViewHolder.createFooter(parent);
            case 5:
                return OptionItemViewHolder.createOption(parent);
            case 9:
                return OptionItemViewHolder.createHeader(parent);
            case 11:
                return OptionItemViewHolder.createSimple(parent);
            default:
                return OptionItemViewHolder.createPlain(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull OptionItemViewHolder holder, int position) {
        WarrantyOptionItem item = (WarrantyOptionItem) items.get(position);
        // This is true only at position 0. The selection, detail and group binders receive it; the
        // warranty, text and end rows don't.
        boolean isFirstPos = position == 0;
        switch (item.getViewType()) {
            case 1:
            case 6:
                holder.bindSelection(item.getInitData(), fragment, isFirstPos);
                break;
            case 2:
            case 3:
                // Types 2/3 and 7/8 are built by the same factory but split here into
                // bindDetailFirst and bindDetailLast.
                holder.bindDetailFirst(item.getDetailItem(), fragment, isFirstPos);
                break;
            case 7:
            case 8:
                holder.bindDetailLast(item.getDetailItem(), fragment, isFirstPos);
                break;
            case 4:
                // The warranty row is given the whole list and its position rather than its own
                // item.
                holder.bindWarranty(items, position, fragment);
                break;
            case 5:
                holder.bindInitEdit(item.getInitData(), position, fragment);
                break;
            case 9:
                holder.bindGroup(item, fragment, isFirstPos);
                break;
            case 11:
                holder.resizeLayouts();
                break;
            default:
                // Types that reach createPlain are created but never bound.
                break;
        }
    }

    @Override
    public void onViewRecycled(@NonNull OptionItemViewHolder holder) {
        // Every holder is reset through recycle when it is recycled, whatever its type.
        holder.recycle();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
