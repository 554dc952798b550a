/*
 * Binds a layout whose root view is the list itself, so mapBindings fills one slot and the
 * constructor hands it straight to the superclass as recyclerView. Each binding pass only clears
 * the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * No variables or expressions: the root is the list itself.
 */
public class FilterCategoryListBindingImpl extends FilterCategoryListBinding {

    private long dirtyFlags = -1;

    public FilterCategoryListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No include table or id map is passed. With a size of one, only the root lands in
        // bindings[0], and its cast to RecyclerView fails if the layout's root is any other view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FilterCategoryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
        this.recyclerView.setTag(null);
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
        // Returns false for every id, which tells callers this layout has no variable of that id.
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
