/*
 * Binds a selectable row from one boolean. setSelected stores the value, sets bit 0x1 and requests
 * a rebind, and invalidateAll sets bit 0x2. executeBindings runs when either bit is set (mask 0x3)
 * and picks the title text color and the action view's visibility from the current value.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ToggleBinding extends app.databinding.ItemSelectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Two id-only views fill slots 3 and 4, which the constructor passes as its last two view
        // arguments.
        sViewsWithIds.put(
                2131364119,
                3
        );
        sViewsWithIds.put(
                2131362532,
                4
        );
    }

    private long mDirtyFlags = -1L;

    public ToggleBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the container ConstraintLayout, 1 and 2 come from binding tags, and 3
        // and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToggleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[3]
        );
        this.container.setTag(null);
        this.actionView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No setter sets bit 0x2; it makes the first pass after construction apply the color
            // and visibility even if setSelected is never called.
            mDirtyFlags = 0x2L;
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
        if (84 == variableId) {
            // The cast unboxes the value, so the variable must be a non-null Boolean; null throws
            // NullPointerException.
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0;
            }
            boolean selected = mSelected;
            int titleTextColor = 0;
            int actionViewVisibility = 0;

            if ((dirtyFlags & 0x3L) != 0) {
                    if((dirtyFlags & 0x3L) != 0) {
                        if(selected) {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                                dirtyFlags |= 0x10L;
                        }
                    }
                        // Two color resources are chosen by selected and resolved against the
                        // title view. Example: true gives the first color and VISIBLE; false gives
                        // the second color and INVISIBLE, which still keeps the action view's
                        // layout space.
                        titleTextColor = getColorFromResource(this.titleText, ((selected) ? (2131099722) : (2131099737)));
                        // read selected ? View.VISIBLE : View.INVISIBLE
                        actionViewVisibility = ((selected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // This uses the same mask as the compute block, so the views are written only when the
            // values above were computed.
            if ((dirtyFlags & 0x3L) != 0) {
                this.actionView.setVisibility(actionViewVisibility);
                this.titleText.setTextColor(titleTextColor);
            }
        }
}
