/*
 * Abstract RecyclerView view holder bound to one item type: subclasses must implement bindData,
 * while bindAnalytics and releaseOnRecycled are empty hooks they may override.
 */
package net.sytador.common.shopping.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.domain.models.AnalyticsDTO;

public abstract class BaseViewHolder<ITEM> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    abstract public void bindData(ITEM data);

    public void bindAnalytics(AnalyticsDTO data) {

    }

    public void releaseOnRecycled() {

    }
}
