/*
 * Binds one header text view that is found by its binding tag rather than by id, so mapBindings
 * gets neither an include table nor an id map. setHeaderText only stores the value, and binding
 * passes clear the dirty flag without setting any text.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The binding of layout group_category_item (a category cell of the menu's opened group):
 * binding_1 is HeaderTextBinding's headerView; the header text is kept for its reader.
 */
public class HeaderTextBindingImpl extends HeaderTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * All bits set keeps hasPendingBindings true until the first pass. invalidateAll narrows it to
     * 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HeaderTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root goes in bindings[0] and the tagged TextView in bindings[1]. The cast
        // of bindings[1] fails if the tagged view is of any other type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HeaderTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHeaderText(@Nullable String headerText) {
        this.mHeaderText = headerText;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the header text can be set only through setHeaderText,
        // not by variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
