/*
 * Binds a section layout with nine views and no variables or observables, so binding only maps the
 * views once and then clears a single dirty bit. The root LinearLayout in slot 0 is kept here; the
 * other eight views go to the superclass in the order its constructor expects.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerSectionBinding5 extends RecyclerContainerBinding9 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Keys are view ids passed to mapBindings; values are slots 1 to 8 in the bindings array,
        // while slot 0 is the root.
        viewIds.put(2131364661, 1);
        viewIds.put(2131363595, 2);
        viewIds.put(2131363599, 3);
        viewIds.put(2131363600, 4);
        viewIds.put(2131363615, 5);
        viewIds.put(2131362374, 6);
        viewIds.put(2131364274, 7);
        viewIds.put(2131362820, 8);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private long dirtyFlags = -1L;

    public RecyclerSectionBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }

    /**
     * The 0 means no observable slots. Each slot is cast to the type the superclass constructor
     * takes at that position, so reordering either list breaks the casts.
     */
    private RecyclerSectionBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[8]
                , (View) bindings[2]
                , (View) bindings[3]
                , (ImageView) bindings[4]
                , (View) bindings[5]
                , (TextView) bindings[7]
                , (RelativeLayout) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks a full refresh and replaces the all-ones start value.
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

    /**
     * With no variables, every id is reported as set and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * This only clears the pending flag; hasPendingBindings then returns false until invalidateAll
     * runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
