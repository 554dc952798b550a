/*
 * Binds the search box with no variables. The constructor maps five slots, hands the four views
 * found by id to the superclass, tags the root and schedules one pass, which only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.R;

/**
 * The binding of layout filter_search4, the brand filter header's search box (BrandFilterBinding's
 * include): its input, search icon, clear button and right icon; the variables bind nothing.
 */
public class FilterSearchBinding4Impl extends FilterSearchBinding4 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 4 follow the superclass's parameter order. The constructor casts slot 1 to
        // EditText and slots 3 and 4 to ImageView, so any other widget type there throws
        // ClassCastException at construction.
        sViewsWithIds.put(R.id.searchInput, 1);
        sViewsWithIds.put(R.id.searchIcon, 2);
        sViewsWithIds.put(R.id.clearButton, 3);
        sViewsWithIds.put(R.id.rightIcon, 4);
    }
    /**
     * All bits set means a pass is pending until the first one runs. invalidateAll then sets 0x1,
     * and executeBindings clears it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FilterSearchBinding4Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FilterSearchBinding4Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.EditText) bindings[1], (View) bindings[2],
                (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so no variable of this layout can be set through
        // setVariable.
        return false;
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
