/*
 * Locates six views once and hands them to the ItemInfoBinding2 constructor, then never writes to
 * them. The class has no variables and observes nothing. invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear the single bit 0x1, so a rebind does nothing beyond
 * clearing that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardItemBindingImpl extends ItemInfoBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Keys are view ids and values are slots in the bindings array, so mapBindings fills slots
        // 1 to 5 from these ids. Slot 0 is not listed and is found by its layout tag.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363034, 1);
        viewIdMap.put(2131364538, 2);
        viewIdMap.put(2131364373, 3);
        viewIdMap.put(2131363185, 4);
        viewIdMap.put(2131364457, 5);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll call replaces this with the
     * single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public CardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array length of 6 covers slots 0 to 5, which is what the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[4]
                , (ConstraintLayout) bindings[0], (TextView) bindings[3]
                , (AppCompatTextView) bindings[5], (TextView) bindings[2]);
        this.errorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored, so any id, known or not, returns true and the value is
            // dropped.
            return variableSet;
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
