/*
 * Binds a layout whose views carry no variables or expressions. The constructor resolves eight
 * views into a bindings array and hands them to the base class. The rebind cycle only tracks a
 * dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set. setVariable and onFieldChange hold no state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

public class CheckableItemBindingImpl extends CheckableImageItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    public CheckableItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the size of the bindings array. Slot 0 is the root container, and slots 1 to 7
        // come from the sViewsWithIds map built in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CheckableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatCheckBox) bindings[1],
                (ShapeableImageView) bindings[2],
                (ImageView) bindings[6],
                (ShapeableImageView) bindings[4],
                (ShapeableImageView) bindings[3],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[5],
                (TextView) bindings[7]);
        this.dirtyFlags = -1;
        // Clears the root's tag once mapBindings has resolved it.
        this.container.setTag((Object) null);
        setRootTag(root);
        // Overwrites the -1 set above with 1, so one pass stays pending until executeBindings
        // resets the flag to 0.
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
        // Returns true for every variable id and ignores the value, so any caller sees success
        // while no view changes.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each key maps to the bindings slot that mapBindings fills for the matching view, and the
        // slot numbers must match the casts in the private constructor.
        sparseIntArray.put(2131362253, 1);
        sViewsWithIds.put(2131363072, 2);
        sViewsWithIds.put(2131363119, 3);
        sViewsWithIds.put(2131363118, 4);
        sViewsWithIds.put(2131364459, 5);
        sViewsWithIds.put(2131363079, 6);
        sViewsWithIds.put(2131364538, 7);
    }
}
