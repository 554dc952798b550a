/*
 * Wraps an image-and-label list row whose six inner views are found by id and handed to the base
 * binding, with the LinearLayout root kept here. No variables or bindings exist: setVariable
 * accepts any id, and executeBindings only resets the dirty flags set by invalidateAll. The
 * bindings array has 7 slots, the root at 0 and the id-mapped views at 1 to 6.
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

import app.R;

public class ListItemBinding3 extends ImageLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each index is the slot the private constructor casts. Changing an index means changing
        // the matching cast and its position in the super call.
        sViewsWithIds.put(R.id.list_item_iconImage, 1);
        sViewsWithIds.put(R.id.list_item_borderImage, 2);
        sViewsWithIds.put(R.id.list_item_titleLayout, 3);
        sViewsWithIds.put(R.id.list_item_titleText, 4);
        sViewsWithIds.put(R.id.list_item_subTextLayout, 5);
        sViewsWithIds.put(R.id.list_item_subText, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ListItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    private ListItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in the order of slots 2, 1, 6, 4, 5, 3, not in
        // index order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[3]
        );
        // The root is kept in mboundView0 instead of being passed to the base class, and its
        // binding tag is cleared.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit exists. Setting it marks the binding as pending, and the next pass
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
