/*
 * Holder for a row that inflates empty_layout and shows it unchanged: both bindData overloads do
 * nothing.
 */
package app.holder;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import net.sytador.common.R;
import net.sytador.common.shopping.search.BaseViewHolder;

public class EmptyViewHolder2 extends BaseViewHolder {

    private EmptyViewHolder2(@NonNull View itemView) {
        super(itemView);

        Resources resources = itemView.getContext().getResources();
        int spHeight = resources.getDisplayMetrics().heightPixels;
    }

    public static EmptyViewHolder2 create(@NonNull ViewGroup parent) {
        // Inflates without attaching, and the RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout, parent, false);
        return new EmptyViewHolder2(itemView);
    }

    @Override
    public void bindData(Object data) {
        // Casts to String first, so any other non-null type throws ClassCastException.
        bindData((String) data);
    }

    public void bindData(String data) {
    }
}
