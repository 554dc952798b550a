/*
 * Holds its own copy of the category items and binds each one to a MainCategoryViewHolder. Every
 * holder is built with the same ClickViewModel and offset listener. setItems and setList both
 * replace the whole list and rebind every row.
 */
package adapter4;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import home.holders.MainCategoryViewHolder;
import home.holders.ScrollGridViewHolder;
import net.sytador.common.main.viewmodel.ClickViewModel;

/**
 * The home category shortcuts of ScrollGridViewHolder: one MainCategoryViewHolder per category.
 * Each holder reports its measured width and margin to the offset listener.
 */
public class ScrollGridAdapter extends RecyclerView.Adapter<MainCategoryViewHolder> {
    private final ClickViewModel viewModel;
    private final ScrollGridViewHolder.OffsetListener offsetListener;
    /**
     * The adapter owns this list and it is never null. setList copies into it, so later changes to
     * the caller's list don't show until setList runs again.
     */
    private final List<Object> items = new ArrayList<>();

    public ScrollGridAdapter(ClickViewModel viewModel, ScrollGridViewHolder.OffsetListener offsetListener) {
        this.viewModel = viewModel;
        this.offsetListener = offsetListener;
    }

    @NonNull
    @Override
    public MainCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MainCategoryViewHolder.create(parent, viewModel, offsetListener);
    }

    @Override
    public void onBindViewHolder(@NonNull MainCategoryViewHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<Object> itemList) {
        setList(itemList);
    }

    /**
     * A null list empties the row. notifyDataSetChanged rebinds every holder, even if only one
     * category changed.
     */
    public void setList(List<?> itemList) {
        items.clear();
        if (itemList != null) {
            items.addAll(itemList);
        }
        notifyDataSetChanged();
    }
}
