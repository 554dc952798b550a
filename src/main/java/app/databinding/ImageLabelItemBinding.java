/*
 * Wires an image-and-label layout into its base class, with no data variables. The constructor
 * passes two child views up, keeps the root ConstraintLayout and schedules one rebind, which only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * ImageLabel DataBinding Class
 */
public class ImageLabelItemBinding extends ImageLabelBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * iv_image goes to slot 1 and tv_text to slot 2, in a three-slot array whose slot 0 is the
     * root.
     */
    private static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        viewIndexById.put(R.id.iv_image, 1);
        viewIndexById.put(R.id.tv_text, 2);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ImageLabelItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIndexById));
    }

    private ImageLabelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((ImageView) bindings[2]), ((TextView) bindings[1]));
        rootLayout = ((ConstraintLayout) bindings[0]);
        // Clears the root's binding tag from mapBindings before setRootTag attaches this binding
        // to it.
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
        // hasPendingBindings reports true from here until executeBindings sets the flag back to 0.
        synchronized (this) { dirtyFlags = 1; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return true; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only clears the flag under the same lock the other methods
        // use.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
