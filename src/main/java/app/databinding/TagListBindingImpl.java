/*
 * Binds a LinearLayout root that holds a TagFlexboxView; the tag view goes to the base class and
 * the root is kept here. There are no variables or observed fields. The rebind cycle only tracks a
 * dirty flag: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it
 * under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.views.TagFlexboxView;

public class TagListBindingImpl extends TagFlexboxBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout tagRoot;
    private long dirtyFlags;

    public TagListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the TagFlexboxView, resolved through the
        // key in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TagListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TagFlexboxView) bindings[1]);
        this.dirtyFlags = -1;
        this.tagRoot = (LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has resolved it.
        this.tagRoot.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted while changing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The only key maps to slot 1, which the constructor casts to TagFlexboxView.
        sparseIntArray.put(2131363145, 1);
    }
}
