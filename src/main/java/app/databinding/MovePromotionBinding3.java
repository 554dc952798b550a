/*
 * Combines two included layouts, a top banner and a column layout, each placed inside one of two
 * ConstraintLayouts, and has no variables of its own. Invalidation, pending checks, lifecycle
 * owner and each binding pass are forwarded to both includes. A change reported by either include
 * sets its own dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class MovePromotionBinding3 extends DualPanelBinding2  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_INDEXES;

    static {
        // Four slots: slot 0 (the root) includes the banner layout into slot 2, and slot 1
        // includes the column layout into slot 3.
        INCLUDES = new IncludedLayouts(4);
        INCLUDES.setIncludes(0,
                new String[] {"layout_move_promotion_top_banner"},
                new int[] {2},
                new int[] {2131558901});
        INCLUDES.setIncludes(1,
                new String[] {"layout_two_column_three_column"},
                new int[] {3},
                new int[] {2131558911});
        // Every slot is reached through the root, a tag or an include, so no id lookup is needed.
        SPARSE_INDEXES = null;
    }
    
    private long mDirtyFlags = -1L;

    public MovePromotionBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_INDEXES));
    }

    private MovePromotionBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the banner and 1 the column layout. Slots 0 and 1 become
        // leftPanel and rightPanel in the parent class.
        super(bindingComponent, root, 2,
                (ThreeColumnBinding) bindings[3],
                (PromotionTopBannerBinding) bindings[2],
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[1]);
        // Both includes are attached before invalidateAll, which forwards to them.
        setContainedBinding(this.topPanel);
        setContainedBinding(this.sidePanel);
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and nothing is stored.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is 0x4, the bit above the two child bits 0x1 (banner) and 0x2 (columns).
            mDirtyFlags = 4;
        }
        topPanel.invalidateAll();
        sidePanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in either include keeps this binding reported as pending.
        if (topPanel.hasPendingBindings()) {
            return true;
        }
        if (sidePanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBanner((PromotionTopBannerBinding) object, fieldId);
            case 1 :
                return onChangeColumns((ThreeColumnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBanner(PromotionTopBannerBinding Banner, int fieldId) {
        // Only fieldId 0 sets the bit and any other id returns false; onChangeColumns follows the
        // same rule with bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColumns(ThreeColumnBinding Columns, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topPanel.setLifecycleOwner(lifecycleOwner);
        sidePanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are not checked: any pass executes both includes.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topPanel);
        executeBindingsOn(sidePanel);
    }
}
