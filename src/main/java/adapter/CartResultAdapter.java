package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter2.GoodsItemViewHolder;
import net.sytador.common.data.models.option.AfterGoodsList;
import net.sytador.common.newweb.WebviewCartResultFragment;

/**
 * The horizontal goods row of the cart result, one GoodsItemViewHolder per AfterGoodsList item.
 * adding is handed to each row as given (WebviewCartResultFragment passes whether the result has
 * a subtitle); the row sends it with its click event.
 */
public class CartResultAdapter extends RecyclerView.Adapter<GoodsItemViewHolder> {
    private final ArrayList<AfterGoodsList> items;
    private final WebviewCartResultFragment fragment;
    private final boolean adding;

    public CartResultAdapter(ArrayList<AfterGoodsList> items, WebviewCartResultFragment fragment, boolean adding) {
        this.items = items;
        this.fragment = fragment;
        this.adding = adding;
    }

    @NonNull
    @Override
    public GoodsItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return GoodsItemViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsItemViewHolder holder, int position) {
        holder.bind(items, position, fragment, adding);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
