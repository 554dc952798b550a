// Stand-in for com.thoughtbot expandablerecyclerview's OnGroupClickListener (the served 1.0 needs the
// old android.support RecyclerView): a group row's tap, given as its position in the flat list.
package com.thoughtbot.expandablerecyclerview.listeners;

public interface OnGroupClickListener {
    /** Returns true when the group was expanded before the tap (and so is collapsed now). */
    boolean onGroupClick(int flatPos);
}
