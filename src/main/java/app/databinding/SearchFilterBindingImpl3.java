/*
 * Maps a search-bar layout of six views into the parent's fields, keeps the root LinearLayout
 * here, and binds no data. setVariable reports every id as handled without storing it, and
 * executeBindings only clears the flag that invalidateAll set in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SearchFilterBindingImpl3 extends SearchInputBinding {

    private final LinearLayout container;

    public SearchFilterBindingImpl3(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; viewIdMap places the other five views in slots 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private SearchFilterBindingImpl3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, e.g. the image view from slot 5 comes
        // first and the edit text from slot 4 second, so each cast must match its slot.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (net.sytador.common.views.filter.CustomEditText) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[2]
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already found the root, so its tag is cleared.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Dirty Flags
     */
    private long mDirtyFlags = -1L;

    /**
     * Included Layouts and view ids
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362684, 1);
        viewIdMap.put(2131362686, 2);
        viewIdMap.put(2131362685, 3);
        viewIdMap.put(2131362683, 4);
        viewIdMap.put(2131362682, 5);
    }
}
