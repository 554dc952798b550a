/*
 * Wraps a FrameLayout-rooted layout that holds a RelativeLayout layer and a TextView, and hands
 * both to the RelativeTitleBinding superclass. The layout declares no bound variables, so its only
 * state is one dirty bit. invalidateAll sets that bit, and executeBindings clears it without
 * touching any view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameTextBinding4 extends RelativeTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root and is not listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.common.R.id.layer_holder, 1);
        sViewsWithIds.put(2131362285, 2);
    }
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    /**
     * Starts at -1, with every bit set. That makes hasPendingBindings true even before the
     * constructor's invalidateAll narrows the flags to 0x1.
     */
    private long dirtyFlags = -1L;

    public FrameTextBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: 0 is the root FrameLayout, 1 is layer_holder, and 2 is the
        // second id listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FrameTextBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, so slot 2 (the TextView) comes
        // before slot 1 (the RelativeLayout).
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[1]
            );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        // Tags the root with this binding after all views are captured. invalidateAll then
        // schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // No view depends on a variable, so running the bindings only resets the dirty bit to 0.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
