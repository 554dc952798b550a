/*
 * Binds a loading list layout with no bindable variables: it maps the layout's views into an
 * array, passes them to the LoadingListBinding constructor and keeps one dirty flag. Rebinding
 * only clears that flag, since no view depends on data here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressListBinding extends LoadingListBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIds = new SparseIntArray();

    // layout view ids and their indexes in the mapped bindings
    static {
        // Indices 1 to 4 match the bindings slots read in the private constructor; index 0, the
        // root RelativeLayout, has no entry here.
        viewIds.put(2131363501, 1);
        viewIds.put(2131363500, 2);
        viewIds.put(2131363544, 3);
        viewIds.put(2131363545, 4);
    }

    /**
     * Starts at -1, all bits set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long dirtyFlags = -1;

    public ProgressListBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables to apply, executing bindings only clears the flag, under the same
            // lock invalidateAll uses.
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero flag makes hasPendingBindings report true; requestRebind then schedules
            // executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and leaves the value unused.
        boolean variableSet = true;
        return variableSet;
    }

    private ProgressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing is observed; slots 2, 1, 0, 3 and 4
        // supply the text, frame, root layout, list and progress bar in the order the parent
        // constructor expects.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2], (android.widget.FrameLayout) bindings[1], (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
        );
        // setRootTag then tags the root with this binding so the binding can be found from its
        // view.
        this.layout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }
}
