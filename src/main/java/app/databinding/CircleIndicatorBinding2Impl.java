/*
 * Captures the carousel layout's views for data binding: the root by its binding tag and five
 * views by id, passed to the superclass in slot order 1 to 5. The three variable setters only
 * store their values, without setting a dirty bit or requesting a rebind. executeBindings writes
 * to no view, so setting any variable never changes what is shown.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.main.viewmodel.MainViewModel;

/**
 * The binding of layout circle_indicator2 (the home's best seller carousel, HomeCarouselViewHolder):
 * its views found by id, in the order of CircleIndicatorBinding2's constructor. The layout binds
 * none of the three variables to a view.
 */
public class CircleIndicatorBinding2Impl extends CircleIndicatorBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to the slot it fills; mapBindings stores the view with that id
        // at the given index, which is why the constructor's casts must follow these numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.common.R.id.indicator, 1);
        sViewsWithIds.put(net.sytador.common.R.id.countText, 2);
        sViewsWithIds.put(net.sytador.common.R.id.recyclerView, 3);
        sViewsWithIds.put(net.sytador.common.R.id.titleText, 4);
        sViewsWithIds.put(net.sytador.common.R.id.container, 5);
    }
    /**
     * All bits are set before construction finishes; invalidateAll then leaves just 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CircleIndicatorBinding2Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CircleIndicatorBinding2Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.sytador.common.views.CircleIndicator) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id, so only the typed setters below store the variables.
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        // Stored without marking anything dirty or requesting a rebind, so no binding pass follows
        // from this call; the same holds for the other two setters.
        this.mTitle = title;
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.mEnabled = enabled;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.mViewModel = viewModel;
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
