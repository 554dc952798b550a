/*
 * Binds a section header layout whose title text view, suffix frame and two divider lines are all
 * found by id, and no value is ever written to them. executeBindings only clears the dirty flag,
 * so the title passed in through setVariable is stored but this class never displays it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class SectionHeaderBinding5 extends SectionHeaderBinding5Base  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Slots 1 to 4 come from these ids and the root takes slot 0, so mapBindings receives 5.
        VIEW_IDS.put(R.id.view_line_center, 1);
        VIEW_IDS.put(R.id.tv_title, 2);
        VIEW_IDS.put(R.id.fl_suffix, 3);
        VIEW_IDS.put(R.id.view_line_bottom, 4);
    }

    /**
     * The value -1 holds until invalidateAll sets the single 0x2 bit.
     */
    private long mDirtyFlags = -1L;


    public SectionHeaderBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    private SectionHeaderBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in a different order from the slots: bottom line
        // (4), container (0), title (2), suffix frame (3), then center line (1).
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 124 is the only id accepted, and a non-String value under it fails the cast.
        if (124 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String title) {
        // The title is only stored. Nothing sets a dirty bit or requests a rebind.
        this.mTitle = title;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here, and that is what makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
