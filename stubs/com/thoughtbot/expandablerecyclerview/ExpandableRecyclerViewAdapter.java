// Stand-in for com.thoughtbot expandablerecyclerview's ExpandableRecyclerViewAdapter, on the AndroidX
// RecyclerView (the served 1.0 extends the old android.support one). Groups and the children of the
// expanded groups are laid out as one flat list; a group row's tap expands or collapses its group.
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnGroupClickListener {

    /** Item view types of the flat list. */
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    private final List<? extends ExpandableGroup> groups;
    private final boolean[] expanded;
    private OnGroupClickListener groupClickListener;
    private GroupExpandCollapseListener expandCollapseListener;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] pos = unflatten(position);
        ExpandableGroup group = groups.get(pos[0]);
        if (pos[1] < 0) {
            onBindGroupViewHolder((GVH) holder, position, group);
            if (expanded[pos[0]]) {
                ((GVH) holder).expand();
            } else {
                ((GVH) holder).collapse();
            }
        } else {
            onBindChildViewHolder((CVH) holder, position, group, pos[1]);
        }
    }

    @Override
    public int getItemCount() {
        int count = groups.size();
        for (int i = 0; i < groups.size(); i++) {
            if (expanded[i]) count += groups.get(i).getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return unflatten(position)[1] < 0 ? GROUP : CHILD;
    }

    /** Tells the group click listener, then toggles the group; returns whether it was expanded before. */
    @Override
    public boolean onGroupClick(int flatPos) {
        if (groupClickListener != null) {
            groupClickListener.onGroupClick(flatPos);
        }
        return toggleGroup(flatPos);
    }

    /** Expands or collapses the group at flatPos; returns whether it was expanded before. */
    public boolean toggleGroup(int flatPos) {
        int[] pos = unflatten(flatPos);
        return toggleGroupAt(pos[0]);
    }

    public boolean toggleGroup(ExpandableGroup group) {
        return toggleGroupAt(groups.indexOf(group));
    }

    public boolean isGroupExpanded(int flatPos) {
        return expanded[unflatten(flatPos)[0]];
    }

    /**
     * A group that is not in the list (indexOf gives -1) reads as collapsed here, where the
     * library indexes its expanded-state array with that -1 and throws.
     */
    public boolean isGroupExpanded(ExpandableGroup group) {
        int index = groups.indexOf(group);
        return index >= 0 && expanded[index];
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        groupClickListener = listener;
    }

    public void setOnGroupExpandCollapseListener(GroupExpandCollapseListener listener) {
        expandCollapseListener = listener;
    }

    public List<? extends ExpandableGroup> getGroups() {
        return groups;
    }

    private boolean toggleGroupAt(int groupIndex) {
        boolean wasExpanded = expanded[groupIndex];
        int groupFlatPos = flatten(groupIndex);
        int childCount = groups.get(groupIndex).getItemCount();
        expanded[groupIndex] = !wasExpanded;
        notifyItemChanged(groupFlatPos);
        if (wasExpanded) {
            if (childCount > 0) notifyItemRangeRemoved(groupFlatPos + 1, childCount);
            if (expandCollapseListener != null) expandCollapseListener.onGroupCollapsed(groups.get(groupIndex));
        } else {
            if (childCount > 0) notifyItemRangeInserted(groupFlatPos + 1, childCount);
            if (expandCollapseListener != null) expandCollapseListener.onGroupExpanded(groups.get(groupIndex));
        }
        return wasExpanded;
    }

    /** The flat position of a group's row. */
    private int flatten(int groupIndex) {
        int flat = 0;
        for (int i = 0; i < groupIndex; i++) {
            flat++;
            if (expanded[i]) flat += groups.get(i).getItemCount();
        }
        return flat;
    }

    /** {group index, child index} of a flat position; child index -1 for the group's own row. */
    private int[] unflatten(int flatPos) {
        int remaining = flatPos;
        for (int i = 0; i < groups.size(); i++) {
            if (remaining == 0) return new int[]{i, -1};
            remaining--;
            if (expanded[i]) {
                int count = groups.get(i).getItemCount();
                if (remaining < count) return new int[]{i, remaining};
                remaining -= count;
            }
        }
        throw new IndexOutOfBoundsException("flat position " + flatPos + " of " + getItemCount());
    }
}
