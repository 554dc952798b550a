package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.sytador.common.data.models.option.OptionViewData;
import net.sytador.common.views.option.OptionMainFragment;
import option.OptionViewHolder;

/**
 * Rows of the option layer's main page, one per SelectedOptionData of the fragment's list; the
 * row's pos type (OptionMainViewModel.buildDisplayItems) is its view type: 1 the option button
 * row, 2 the warranty button row, 3 a selected option with its quantity, 4 a selected warranty,
 * 6 the full-height row that ends the list, 7 an option message, 8 the frame around messages.
 */
public class OptionMainAdapter extends RecyclerView.Adapter<OptionViewHolder> {
    private final AppCompatActivity activity;
    private ArrayList items;
    private final ArrayList<Boolean> selectedFlags;
    private final OptionMainFragment fragment;
    private RecyclerView recyclerView;

    public OptionMainAdapter(AppCompatActivity activity, ArrayList items, ArrayList selectedFlags, OptionMainFragment fragment) {
        this.activity = activity;
        this.items = items;
        this.selectedFlags = selectedFlags;
        this.fragment = fragment;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public int getItemViewType(int position) {
        return ((OptionViewData.SelectedOptionData) items.get(position)).getPosType();
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
            case 2:
                return OptionViewHolder.createActionHolder(parent);
            case 3:
            case 4:
                return OptionViewHolder.createMainHolder(parent, null);
            case 6:
                return OptionViewHolder.createFullHolder(parent);
            case 7:
                return OptionViewHolder.createCouponHolder(parent);
            default:
                return OptionViewHolder.createSimpleHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        OptionViewData.SelectedOptionData data = (OptionViewData.SelectedOptionData) items.get(position);
        switch (getItemViewType(position)) {
            case 1:
                holder.bindCartOption(data, fragment);
                break;
            case 2:
                holder.bindActionButton(fragment);
                break;
            case 3:
                holder.bindOption(items, position, selectedFlags, fragment);
                break;
            case 4:
                holder.bindSimpleOption(data, fragment);
                break;
            case 6:
                holder.updateLayoutHeight();
                break;
            case 7:
                holder.bindMessage(data, fragment);
                break;
            default:
                holder.bindEmptyOption(data, fragment);
                break;
        }
    }

    @Override
    public void onViewRecycled(@NonNull OptionViewHolder holder) {
        holder.clearBinding();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void update(ArrayList newItems) {
        items = newItems;
        notifyDataSetChanged();
    }

    /** Updates the rows, then shows the row at the given position. */
    public void updateWithScroll(ArrayList newItems, int position) {
        update(newItems);
        if (recyclerView != null && position >= 0 && position < getItemCount()) {
            recyclerView.scrollToPosition(position);
        }
    }

    /** Updates the rows after the selection changed; selectedPosition is the first row after the button rows. */
    public void updateWithSelection(ArrayList newItems, int selectedPosition) {
        updateWithScroll(newItems, selectedPosition);
    }
}
