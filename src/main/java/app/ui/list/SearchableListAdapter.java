/*
 * Backs a RecyclerView of text rows that a search string can narrow. Two lists share the work.
 * filteredItems keeps every entry and is what each filter pass reads, while items holds what is on
 * screen and is replaced by the filter result in publishResults. Row colors come from two adapter
 * fields applied at bind time. Taps go to an optional ItemClickListener, which gets the row's
 * position and its text in items.
 */
package app.ui.list;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.listener.ItemClickListener;
import net.sytador.common.R;

public class SearchableListAdapter extends RecyclerView.Adapter<SearchableListAdapter.ItemViewHolder> implements Filterable {

    /**
     * The rows on screen; after a filter it is the filter's result list, not the full set.
     */
    private List<String> items;
    private List<String> filteredItems;
    private ItemClickListener listener;

    private int textColor;
    private int backgroundColor;

    public SearchableListAdapter(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.items = new ArrayList<>();
        this.filteredItems = new ArrayList<>();
    }

    /**
     * Appends to both lists, so the new entry shows now and survives later filters;
     * notifyItemInserted uses its index in items.
     */
    public void addItem(String text) {
        items.add(text);
        filteredItems.add(text);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * items is swapped for a copy of the argument and filteredItems is refilled from it, so later
     * changes to the caller's list do not reach the adapter.
     */
    public void setItems(List<String> items) {
        if (this.items != null) {
            this.items.clear();
            this.items = new ArrayList<>(items);
        }

        if (this.filteredItems != null) {
            this.filteredItems.clear();
            this.filteredItems.addAll(items);
        }

        notifyDataSetChanged();
    }

    /**
     * Neither color setter notifies the adapter, so visible rows keep their old colors until they
     * are bound again.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> result = new ArrayList<>();
                // An empty constraint returns every entry of filteredItems, which undoes an
                // earlier filter. Otherwise an entry matches when its lower- or upper-cased form
                // contains the constraint as typed; for example "ab" matches "ABC" through its
                // lowercase form.
                if (constraint.toString().isEmpty()) {
                    result.addAll(filteredItems);
                } else {
                    for (String s : filteredItems) {
                        if (s.toLowerCase().contains(constraint) || s.toUpperCase().contains(constraint)) {
                            result.add(s);
                        }
                    }
                }

                FilterResults filteredResults = new FilterResults();
                filteredResults.values = result;
                return filteredResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                items = (List<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scanned_text, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Public so callers can bind outside onBindViewHolder; the container's background must be a
     * GradientDrawable, or the cast throws ClassCastException.
     */
    public void bindItem(ItemViewHolder holder, int position) {
        String text = items.get(position);
        holder.textView.setTextColor(textColor);
        GradientDrawable drawable = (GradientDrawable) holder.container.getBackground();
        drawable.setColor(backgroundColor);
        holder.textView.setText(text);
    }

    /**
     * Removes the first entry equal to text from each list; index is used only for the size check
     * and notifyItemRemoved, so it must be the position of text in items.
     */
    public void removeItem(int index, String text) {
        if (items != null && items.size() >= index) {
            items.remove(text);
            notifyItemRemoved(index);
        }

        if (filteredItems != null && filteredItems.size() >= index) {
            filteredItems.remove(text);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inner rather than static, so clicks read the adapter's current listener and items.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;
        LinearLayout container;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textViewItemTitle);
            container = itemView.findViewById(R.id.containerTextItem);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while the row is being removed or the data
            // rebound, and skipping that case avoids items.get(-1).
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position, items.get(position));
            }
        }
    }
}
