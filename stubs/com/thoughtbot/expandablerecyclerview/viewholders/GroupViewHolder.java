// Stand-in for com.thoughtbot expandablerecyclerview's GroupViewHolder, on the AndroidX RecyclerView
// (the served 1.0 extends the old android.support one). A tap on the row toggles its group.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;

public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnGroupClickListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            // the listener answers whether the group was expanded before the tap
            if (listener.onGroupClick(pos)) {
                collapse();
            } else {
                expand();
            }
        }
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    /** Called after the group of this row has been expanded. */
    public void expand() {
    }

    /** Called after the group of this row has been collapsed. */
    public void collapse() {
    }
}
