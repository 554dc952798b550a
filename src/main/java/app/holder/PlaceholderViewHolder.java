/*
 * Holder that inflates placeholder_holder and shows it as it is; neither bindData overload changes
 * the view.
 */
package app.holder;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import net.sytador.common.R;
import net.sytador.common.shopping.search.BaseViewHolder;

public class PlaceholderViewHolder extends BaseViewHolder {

    private PlaceholderViewHolder(@NonNull View itemView) {
        super(itemView);

        Resources resources = itemView.getContext().getResources();
        int spHeight = resources.getDisplayMetrics().heightPixels;
    }

    public static PlaceholderViewHolder create(@NonNull ViewGroup parent) {
        // Inflates detached, since the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.placeholder_holder, parent, false);
        return new PlaceholderViewHolder(itemView);
    }

    @Override
    public void bindData(Object data) {
        // Any non-null non-String data throws ClassCastException at this cast.
        bindData((String) data);
    }

    public void bindData(String data) {
    }
}
