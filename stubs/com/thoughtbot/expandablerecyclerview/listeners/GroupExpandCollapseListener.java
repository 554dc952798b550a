// Stand-in for com.thoughtbot expandablerecyclerview's GroupExpandCollapseListener (the served 1.0 needs
// the old android.support RecyclerView): told after a group has been expanded or collapsed.
package com.thoughtbot.expandablerecyclerview.listeners;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

public interface GroupExpandCollapseListener {
    void onGroupExpanded(ExpandableGroup group);

    void onGroupCollapsed(ExpandableGroup group);
}
