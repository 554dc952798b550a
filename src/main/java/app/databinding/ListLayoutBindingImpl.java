/*
 * Binds the list_layout view tree. mapBindings walks it once and fills an eleven-slot array: the
 * LinearLayout root in slot 0 and ten views found through the id map in slots 1 to 10. The private
 * constructor passes slots 1 to 10 to ListLayoutBinding in that order. Invalidation sets a flag
 * that executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

/**
 * No variables or expressions (list_layout): slot 0 is the root, the others are found by id.
 */
public class ListLayoutBindingImpl extends ListLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots, not positions on screen. Each one must match the position of the
        // matching parameter in ListLayoutBinding's constructor; for example, itemList at 2 is the
        // RecyclerView argument.
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.itemList, 2);
        sViewsWithIds.put(R.id.footerLayout, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.empty_container, 5);
        sViewsWithIds.put(R.id.header_container, 6);
        sViewsWithIds.put(R.id.headerText, 7);
        sViewsWithIds.put(R.id.loading_container, 8);
        sViewsWithIds.put(R.id.titleText, 9);
        sViewsWithIds.put(R.id.subtitleText, 10);
    }

    /**
     * The root is kept here rather than in the base class, which receives only slots 1 to 10.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public ListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[1],
                (RecyclerView) bindings[2],
                (LinearLayout) bindings[3],
                (View) bindings[4],
                (FrameLayout) bindings[5],
                (FrameLayout) bindings[6],
                (TextView) bindings[7],
                (FrameLayout) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
