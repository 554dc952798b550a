/*
 * Wires an overlay layout's views into the fields of its base class, with no data variables, so a
 * rebind only clears the dirty state. The public constructor has mapBindings fill a seven-slot
 * array from the inflated tree. The private constructor hands slots 1 to 6 to the base class and
 * keeps slot 0 as the root. It then calls invalidateAll to schedule the first executeBindings
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * DataBinding Class
 */
public class CardItemBinding2 extends OverlayBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 belongs to the root,
     * which is why the ids start at 1.
     */
    private static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        viewIndexById.put(R.id.contents, 1);
        viewIndexById.put(R.id.counter, 2);
        viewIndexById.put(R.id.divider, 3);
        viewIndexById.put(R.id.iv_pager, 4);
        viewIndexById.put(R.id.progress_root, 5);
        viewIndexById.put(R.id.progress_back, 6);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public CardItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexById));
    }

    private CardItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order; for example,
        // slot 4 (iv_pager) is passed as the ImageView.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[6]
            , (TextView) bindings[5]
            , (View) bindings[3]
            , (TextView) bindings[2]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tag mapBindings read from the root; setRootTag then attaches this
        // binding to the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Setting the flag to 1 makes hasPendingBindings report true until executeBindings resets
        // it to 0.
        synchronized (this) { dirtyFlags = 1; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return true; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
