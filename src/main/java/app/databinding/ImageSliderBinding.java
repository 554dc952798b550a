/*
 * Binds a layout that holds a looping view pager and a circle indicator. There are no data
 * variables to bind, so each rebind only clears the dirty flag. The constructor maps the view tree
 * into a three-slot array, passes slots 1 and 2 to the parent type, keeps slot 0 as the root
 * layout and schedules a first rebind.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public class ImageSliderBinding extends ViewPagerIndicatorBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    private  long mDirtyFlags = -1L;
    static {
        // mapBindings puts the view with each listed id into the given array index, so these
        // indices must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.common.R.id.imageSlideViewPager, 1);
        sViewsWithIds.put(net.sytador.common.R.id.indicator, 2);
    }


    public ImageSliderBinding(
            @androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull android.view.View root) {
        // The count 3 is the array size: slot 0 for the root, plus slots 1 and 2 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageSliderBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (net.sytador.common.views.LoopViewPager) bindings[1]
                , (net.sytador.common.views.CircleIndicator) bindings[2]
        );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets the single flag 0x1, so hasPendingBindings reports true until the
        // first executeBindings clears it.
        invalidateAll();
    }

    private final android.widget.LinearLayout mRootLayout;


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // no variables here, yet every id is reported as set
        boolean variableSet = true;
        return variableSet;
    }

}
