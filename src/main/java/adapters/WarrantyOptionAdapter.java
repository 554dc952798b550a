package adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.sytador.common.views.option.OptionWarrantyFragment;
import option.WarrantyViewHolder;

/**
 * The warranty choices of the option layer: one WarrantyViewHolder row per item of the list the
 * fragment owns (the list is shared, so the fragment's changes show after a notify).
 */
public class WarrantyOptionAdapter extends RecyclerView.Adapter<WarrantyViewHolder> {
    private final AppCompatActivity activity;
    private final ArrayList items;
    private final OptionWarrantyFragment fragment;

    public WarrantyOptionAdapter(AppCompatActivity activity, ArrayList items, OptionWarrantyFragment fragment) {
        this.activity = activity;
        this.items = items;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public WarrantyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return WarrantyViewHolder.createWarranty(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull WarrantyViewHolder holder, int position) {
        holder.bindWarranty(items, position, fragment);
    }

    @Override
    public void onViewRecycled(@NonNull WarrantyViewHolder holder) {
        holder.recycle();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
