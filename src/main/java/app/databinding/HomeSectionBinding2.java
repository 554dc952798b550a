/*
 * Holds a home section row whose views are found by the ids `main_horizontal_list`,
 * `forMarginTwo`, `emptyArea` and `sectionName`, and stores the section object without binding
 * anything from it. The dirty mask records only invalidation, and `executeBindings` merely clears
 * it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeSectionBinding2 extends MoveHomeSectionBinding4  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These four ids fill slots 1 to 4. Slot 0 is the root layout, taken from `bindings[0]` in
        // the constructor.
        sViewsWithIds.put(R.id.main_horizontal_list, 1);
        sViewsWithIds.put(R.id.forMarginTwo, 2);
        sViewsWithIds.put(R.id.emptyArea, 3);
        sViewsWithIds.put(R.id.sectionName, 4);
    }
    /**
     * Starts all set, then `invalidateAll` sets 0x2, the only bit this class uses.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomeSectionBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeSectionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots arrive in the superclass parameter order 2, 3, 1, 4.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (net.sytador.common.shopping.move.home.mainbanner.MoveRotationRecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
            // Only id 94 is accepted. Any other id returns false and the object is ignored.
            if (94 == variableId) {
                setSection((net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setSection(@Nullable net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject Section) {
        // Stores the section only, with no bit, notification or rebind, so no view follows later
        // changes.
        this.section = Section;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, which makes `hasPendingBindings` false again
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
