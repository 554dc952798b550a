// Stand-in for com.thoughtbot expandablerecyclerview's ChildViewHolder, on the AndroidX RecyclerView
// (the served 1.0 extends the old android.support one).
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
