/*
 * Binds a layout with a root ConstraintLayout and seven text views that the base binding exposes;
 * no variables or observable fields are bound, so binding is only flag bookkeeping. The
 * constructor maps the views, hands them to the base class, tags the root and marks itself dirty;
 * executeBindings then just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SectionEmptyBinding extends SevenTextBinding  {


    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 1 to 7 of the bindings array; slot 0 is read as the root
        // ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364359, 1);
        sViewsWithIds.put(2131364435, 2);
        sViewsWithIds.put(2131364353, 3);
        sViewsWithIds.put(2131364498, 4);
        sViewsWithIds.put(2131364357, 5);
        sViewsWithIds.put(2131364391, 6);
        sViewsWithIds.put(2131364390, 7);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    public SectionEmptyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size: the root slot plus seven id-mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SectionEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields; the text views go in the order the base constructor takes them, not
        // in slot order.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[4]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only bit set here; it keeps hasPendingBindings true until
            // executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
