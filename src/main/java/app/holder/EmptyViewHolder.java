/*
 * A view holder that shows nothing: it stretches its view to full width and ignores any data it is
 * given.
 */
package app.holder;

import android.view.View;
import android.view.ViewGroup;

import net.sytador.common.shopping.search.BaseViewHolder;

public class EmptyViewHolder extends BaseViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);

        // Width fills the parent and height wraps its content, so an empty row takes no more
        // height than its view needs.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bindData(Object data) {

    }
}
