/*
 * Concrete binding for a row layout with no variables. mapBindings collects six views, five of
 * them listed by resource id; they are cast and passed to PromoBannerBinding2, and the constructor
 * then marks the binding dirty. With nothing to bind, executeBindings only clears the flag, so
 * hasPendingBindings is true only from invalidateAll until that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class SettingsRowBinding extends PromoBannerBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // The values are array indices. badgeContainer lands at 1 and becomes the third superclass
        // argument, and summary lands at 2 and becomes the second. The order of the casts, not of
        // this map, decides where each view goes.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.badgeContainer, 1);
        viewIdMap.put(R.id.summary, 2);
        viewIdMap.put(R.id.leftContainer, 3);
        viewIdMap.put(R.id.rightContainer, 4);
        viewIdMap.put(R.id.rewardInfoLabel, 5);
    }
    /**
     * Uses only bit 0x1. The starting value of -1 is replaced by 0x1 in the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SettingsRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private SettingsRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.leftContainer.setTag(null);
        // setRootTag associates this binding with the root view.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock that invalidateAll and hasPendingBindings use keeps the
        // pending state consistent between them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
