/*
 * Static title row inflated from the title_item layout. bindData does nothing with its item, so
 * the row shows only what the layout itself contains.
 */
package net.sytador.common.menu.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.sytador.common.R;
import net.sytador.common.shopping.search.BaseViewHolder;

public class TitleHolder extends BaseViewHolder<String> {
    private TitleHolder(View itemView) {
        super(itemView);
    }

    public static TitleHolder newInstance(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.title_item, parent, false);
        return new TitleHolder(itemView);
    }

    @Override
    public void bindData(String item) {

    }
}
