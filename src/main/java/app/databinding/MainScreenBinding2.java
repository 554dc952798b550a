/*
 * Binds the main screen layout. The static tables tell mapBindings which of 19 slots each view and
 * the included banner fill, and the constructor passes those slots to MainBinding in its parameter
 * order. Changes are recorded as bits in mDirtyFlags: 0x4 from invalidateAll, 0x2 from setEnabled,
 * and 0x1 when the banner reports a change. executeBindings takes and clears the bits under the
 * lock, sets the tabs' visibility when 0x2 or 0x4 is present, and always rebinds the banner.
 */
package app.databinding;

import android.view.View;

import net.sytador.common.R;

public class MainScreenBinding2 extends MainBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The table covers 19 slots. The include on slot 1 puts the banner layout's binding into
        // slot 3, so bindings[3] below is a binding object, not a view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, new String[]{"layout_guest_banner"},
                new int[]{3}, new int[]{R.layout.layout_guest_banner});
        // Maps each view id to its slot, covering slots 4 through 18. Slots 0 to 2 are the views
        // whose tags the constructor clears, and slot 3 is the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131361904, 4);
        sViewsWithIds.put(2131362297, 5);
        sViewsWithIds.put(2131362883, 6);
        sViewsWithIds.put(2131364638, 7);
        sViewsWithIds.put(2131363270, 8);
        sViewsWithIds.put(2131363308, 9);
        sViewsWithIds.put(2131363310, 10);
        sViewsWithIds.put(2131363313, 11);
        sViewsWithIds.put(2131363314, 12);
        sViewsWithIds.put(2131363307, 13);
        sViewsWithIds.put(2131363309, 14);
        sViewsWithIds.put(2131363306, 15);
        sViewsWithIds.put(2131363311, 16);
        sViewsWithIds.put(2131363312, 17);
        sViewsWithIds.put(2131362040, 18);
    }

    /**
     * Starts with every bit set. The constructor's call to invalidateAll replaces this with 0x4
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * The slot 0 root is not among the arguments passed to MainBinding, so it is kept here.
     */
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;

    public MainScreenBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and fills a 19-element array. The private
        // constructor then picks views out of that array by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private MainScreenBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the banner. The arguments follow
        // MainBinding's parameter order, not slot order; for example, slot 4 comes first and slot
        // 18 second.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[4]
                , (net.sytador.common.views.MainBottomView) bindings[18]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
                , (net.sytador.common.views.HeaderView) bindings[6]
                , (ImageButtonHeaderBinding) bindings[3]
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[13]
                , (android.widget.FrameLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (com.google.android.material.tabs.TabLayout) bindings[2]
                , (androidx.viewpager2.widget.ViewPager2) bindings[7]
        );
        // Links the included banner binding to this one, so the banner's rebind requests are
        // routed through this binding.
        setContainedBinding(this.banner);
        // Clears the tag that mapBindings used to find this view. The root and the tabs get the
        // same treatment below.
        this.contentFrame.setTag(null);
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.tabs.setTag(null);
        // setRootTag stores this binding on the root view so DataBindingUtil can look it up from
        // that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the tabs get a visibility even
        // if setEnabled is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside executeBindings' 0x6 mask, so a full refresh also recomputes the
            // tabs' visibility.
            mDirtyFlags = 0x4L;
        }
        // Also invalidates the banner, so all of its own bindings are redone on the next pass.
        banner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding's flags or the banner's pending state is
        // non-zero. The lock covers only the read of mDirtyFlags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (banner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 75, the same id that setEnabled notifies. Any other id returns
        // false so the caller knows nothing was applied. A non-Boolean value for 75 makes the cast
        // throw.
        if (75 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabled(java.lang.Boolean Enabled) {
        // Null is accepted and later unboxed to false by safeUnbox, which hides the tabs.
        this.enabled = Enabled;
        synchronized (this) {
            // Bit 0x2 falls in the 0x6 mask, so this change leads to only the tabs' visibility
            // being recomputed, plus the banner rebind that every pass does.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        banner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the banner, the single field reserved by the constructor's count of 1.
        // Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeBanner((ImageButtonHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBanner(ImageButtonHeaderBinding Banner, int fieldId) {
        // Only field id 0 sets bit 0x1. That bit lies outside the 0x6 mask, so a banner change
        // leaves the tabs untouched and only leads to the banner being rebound.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change made while this pass runs sets new
        // bits and is handled by the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the value once into a local so the whole pass uses one value, even if setEnabled
        // runs concurrently.
        java.lang.Boolean enabled = this.enabled;
        int enabledViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x6L) != 0) {


            // safeUnbox turns null into false. For example, null or false gives View.GONE, and
            // true gives View.VISIBLE.
            boolean enabled1 = androidx.databinding.ViewDataBinding.safeUnbox(enabled);

            if ((dirtyFlags & 0x6L) != 0) {
                if (enabled1) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }


            enabledViewGONEViewVISIBLE = enabled1 ? View.VISIBLE : View.GONE;
        }
        // the tabs are only shown while enabled
        if ((dirtyFlags & 0x6L) != 0) {
            this.tabs.setVisibility(enabledViewGONEViewVISIBLE);
        }
        // Rebinds the banner on every pass, whichever bits were set, including when the only bit
        // is 0x1 from the banner itself.
        executeBindingsOn(banner);
    }
}
