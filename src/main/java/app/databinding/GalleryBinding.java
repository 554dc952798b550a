/*
 * Concrete binding for a gallery layout that only resolves views. Twelve views found by id are
 * handed to GalleryViewerBinding, and the RelativeLayout root is kept here. No variables are
 * bound, so onFieldChange and executeBindings have no view work, and the single dirty bit exists
 * only so hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GalleryBinding extends GalleryViewerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to array slots 1 through 12; slot 0 is the root, which the constructor
        // reads directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362823, 1);
        sViewsWithIds.put(2131362821, 2);
        sViewsWithIds.put(2131362822, 3);
        sViewsWithIds.put(2131362825, 4);
        sViewsWithIds.put(2131362824, 5);
        sViewsWithIds.put(2131362826, 6);
        sViewsWithIds.put(2131362040, 7);
        sViewsWithIds.put(2131362950, 8);
        sViewsWithIds.put(2131363439, 9);
        sViewsWithIds.put(2131363781, 10);
        sViewsWithIds.put(2131362830, 11);
        sViewsWithIds.put(2131362831, 12);
    }

    // views
    private final android.widget.RelativeLayout rootLayout;

    public GalleryBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 13 slots: the root plus the twelve mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private GalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, and reordering them
        // would assign the wrong view to a field or fail a cast at runtime.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (net.sytador.common.camera.view.GalleryViewPager) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (android.widget.ImageView) bindings[10]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is no per-variable state to track.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, which makes hasPendingBindings report false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
