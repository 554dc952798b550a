/*
 * Binds a title block that has no variables. It hands a ConstraintLayout root and three text views
 * to ConstraintRecyclerBinding2 and passes null for the two view parameters it has no view for. A
 * pass only resets the dirty bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TitleInfoBinding extends ConstraintRecyclerBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Three ids fill slots 1 to 3 and the root is slot 0, so mapBindings is sized 4.
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(2131364359, 1);
        VIEW_IDS.put(2131364362, 2);
        VIEW_IDS.put(2131364346, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public TitleInfoBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private TitleInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot number: the root is the
        // container, the three texts are title (2), subtitle (1) and count (3); no list, no divider.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], null
                , (android.widget.TextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (android.widget.TextView) bindings[3], null
        );
        // The same root object given to the superclass is also kept here as rootLayout, with the
        // same cast.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's lookup tag and then calling setRootTag links the view to this
        // binding for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1. While 0x1 is set, hasPendingBindings returns true.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count is 0), so change events are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from data, so the pass only clears the flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
