/*
 * Concrete binding for a ConstraintLayout card whose link text, content container and close image
 * are handed to ConstraintImageBinding; it declares no variables and no observed fields. Because
 * nothing is bound, invalidateAll sets a single bit, executeBindings just clears it, and
 * setVariable accepts any id without storing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintCardBinding extends ConstraintImageBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Maps view ids to slots in the four-entry bindings array; slot 0 is the root, so these
        // start at 1.
        viewIdMap.put(R.id.linkView, 1);
        viewIdMap.put(R.id.contentView, 2);
        viewIdMap.put(R.id.closeView, 3);
    }

    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public ConstraintCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private ConstraintCardBinding(DataBindingComponent bindingComponent, View root,
                                  @NonNull Object[] bindings) {
        // The superclass takes the views in content, close, link order, that is slots 2, 3, 1.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that let mapBindings find the root, then setRootTag ties this binding to
        // the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
