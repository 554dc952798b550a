/*
 * Wraps a LinearLayout title row that holds a layer and two TextViews, all handed to the
 * TitleSubtitleBinding2 superclass. The layout declares no variables that feed views.
 * invalidateAll sets one dirty bit, and executeBindings clears it without touching any view. The
 * root LinearLayout is kept here because the superclass does not take it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleBinding4 extends TitleSubtitleBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.common.R.id.item_title_layer, 1);
        // Slot 2 is mapped from an id given as a raw number. Slots 1 and 3 use named ids.
        sViewsWithIds.put(2131363554, 2);
        sViewsWithIds.put(net.sytador.common.R.id.item_title_sub, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Begins with every bit set. The constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public TitleBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TitleBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the superclass's order: slot 3 (item_title_sub), then slot 1 (the layer), then
        // slot 2.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It stays set until executeBindings runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // No bound values exist, so running the bindings only resets the flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
