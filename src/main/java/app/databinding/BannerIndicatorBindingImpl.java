/*
 * Binds a layout whose root LinearLayout holds a RecyclerView and a CircleIndicator, and it has no
 * variables to bind. The constructor maps the root's views into a three-slot array, hands the two
 * child views to the superclass and marks the binding dirty. executeBindings then only clears that
 * flag, so hasPendingBindings reports true only until the first binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.views.CircleIndicator;

public class BannerIndicatorBindingImpl extends IndicatorListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each looked-up view id to its slot in the binding array: the RecyclerView goes to
        // slot 1 and the indicator to slot 2, while slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363852, 1);
        sViewsWithIds.put(2131362973, 2);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public BannerIndicatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BannerIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindingMap) {
        super(bindingComponent, root, 0
                , (CircleIndicator) bindingMap[2]
                , (RecyclerView) bindingMap[1]
        );
        this.mboundView0 = (LinearLayout) bindingMap[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables, and it keeps hasPendingBindings
            // true until executeBindings clears it.
            mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and discards the value, reporting success although nothing is
        // stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
