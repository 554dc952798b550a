/*
 * Binds the section's title text from the title variable using two dirty bits: 0x1, set by
 * setTitle, and 0x2, set by invalidateAll. setTitle stores the string, sets its bit, notifies
 * observers of property 6 and requests a rebind. executeBindings takes and clears the bits and
 * writes mTitle into titleText when either bit was set. The list is only mapped and passed to the
 * base.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Slot 0 is the root, 1 the bound title text, 2 the list found by id. Variable 6 is the title.
 */
public class RecyclerSectionBindingImpl extends RecyclerSectionBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The root and title take slots 0 and 1 without id entries; only the list needs one.
        sViewsWithIds.put(R.id.recycler_list, 2);
    }

    /**
     * Holds the LinearLayout root; the base class's rootLayout and textListView stay null because
     * the two-view base constructor passes null for them.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits are set at the start, so the title counts as dirty before the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1;

    public RecyclerSectionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, title and list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The title's tag is cleared once it is mapped, as the root's is.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, which lies inside the 0x3 mask, so the next pass
            // rewrites the title.
            dirtyFlags = 0x2L;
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
        // Any other id returns false; the value is cast to String without a check.
        if (6 == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Lets observers of the title property see the change; the view itself updates only in the
        // next pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // For example, after setTitle("Sale") the flags are 0x1, and 0x1 & 0x3 = 0x1, so the text
        // is set; a null title is passed to the adapter as it is.
        if ((flags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, mTitle);
        }
    }
}
