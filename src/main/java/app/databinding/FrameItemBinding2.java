/*
 * Concrete binding that maps a layout's views into the CouponItemBinding4 parent but binds no
 * data. The public constructor calls mapBindings to walk the root and fill a nine-slot array,
 * using sViewsWithIds to place views with known ids in slots 1 to 8. The private constructor
 * treats slot 0 as the root FrameLayout and hands the other slots to the parent. A single dirty
 * bit drives the ViewDataBinding rebind cycle: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameItemBinding2 extends CouponItemBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout rootLayout;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // No included layouts, so mapBindings only resolves the root and the id-mapped views.
        sIncludes = null;

        // Keys are view ids and values are slots in the bindings array. Slot 0 is never assigned
        // here, which leaves it for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363550, 1);
        sViewsWithIds.put(2131363552, 2);
        sViewsWithIds.put(2131363553, 3);
        sViewsWithIds.put(2131363546, 4);
        sViewsWithIds.put(2131363548, 5);
        sViewsWithIds.put(2131363555, 6);
        sViewsWithIds.put(2131363547, 7);
        sViewsWithIds.put(2131363549, 8);
    }

    public FrameItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 9 is the array size: one root slot plus the eight id-mapped slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FrameItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in the order its constructor declares, not by index; bindings[4]
        // goes first. localFieldCount is 0 because this binding observes no fields.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag on the root view; setRootTag then stores this binding on root so
        // DataBindingUtil.getBinding can return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ensures a binding pass is pending as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this class uses, and executeBindings resets it to 0.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, and again after each invalidateAll, until the next
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true for any variableId; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view is updated, so a rebind finishes with no visible
            // effect.
            mDirtyFlags = 0;
        }
    }
}
