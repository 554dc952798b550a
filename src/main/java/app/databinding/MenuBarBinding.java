/*
 * Wraps a menu-bar layout whose six inner views are found by id and handed, together with the
 * LinearLayout root, to the base binding, which holds them as fields. No variables exist:
 * setVariable accepts any id, and executeBindings only clears the single dirty bit that
 * invalidateAll sets. The bindings array has 7 slots, with the root at index 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class MenuBarBinding extends FrameSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These indices are the slots the private constructor casts in order 1 to 6. Changing one
        // means changing the matching cast type as well.
        sViewsWithIds.put(R.id.menu_bar_wishZzimCntText, 1);
        sViewsWithIds.put(R.id.menu_bar_couponCntText, 2);
        sViewsWithIds.put(R.id.menu_bar_pointsCntText, 3);
        sViewsWithIds.put(R.id.menu_bar_couponWrapLayout, 4);
        sViewsWithIds.put(R.id.menu_bar_couponText, 5);
        sViewsWithIds.put(R.id.menu_bar_wishZzimWrapLayout, 6);
    }

    public MenuBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id, known or not, returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    private MenuBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root goes to the base class first, then slots 1 to 6 in index order with the cast
        // types listed.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[2]
                , (TextView) bindings[3]
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[5]
                , (TextView) bindings[6]
        );
        // The root is exposed as container. Its binding tag is cleared once the views are mapped.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one refresh bit keeps hasPendingBindings true until the next pass.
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
        // Only resets the flags, since no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
