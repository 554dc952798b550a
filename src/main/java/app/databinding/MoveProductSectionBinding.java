/*
 * Lays out six included goods bindings in two rows of three and adds no binding logic of its own.
 * The parent receives the six child bindings as tabAll through tabOther. Lifecycle owner,
 * invalidation, pending checks and each binding pass are forwarded to all six in a fixed order. A
 * change reported by a child sets one of six low dirty bits, and any pass then re-executes every
 * child, because executeBindings does not check which bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class MoveProductSectionBinding extends MoveProductSectionBinding4  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_INDEXES;

    static {
        // Nine slots: slot 1 (topRow) includes three goods layouts that fill slots 3 to 5, and
        // slot 2 (bottomRow) includes three more that fill slots 6 to 8.
        INCLUDES = new IncludedLayouts(9);
        INCLUDES.setIncludes(1,
                new String[] {"item_move_product_goods", "item_move_product_goods", "item_move_product_goods"},
                new int[] {3, 4, 5},
                new int[] {2131558810, 2131558810, 2131558810});
        INCLUDES.setIncludes(2,
                new String[] {"item_move_product_goods", "item_move_product_goods", "item_move_product_goods"},
                new int[] {6, 7, 8},
                new int[] {2131558810, 2131558810, 2131558810});
        // No view is located by id alone; every slot comes from the root, a tag or an include.
        SPARSE_INDEXES = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout topRow;
    @NonNull
    private final LinearLayout bottomRow;

    private long mDirtyFlags = -1L;

    public MoveProductSectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, SPARSE_INDEXES));
    }

    private MoveProductSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, one per included binding, handled as
        // onFieldChange ids 0 to 5.
        super(bindingComponent, root, 6,
                (LorveTorBinding2) bindings[3],
                (LorveTorBinding2) bindings[4],
                (LorveTorBinding2) bindings[5],
                (LorveTorBinding2) bindings[6],
                (LorveTorBinding2) bindings[7],
                (LorveTorBinding2) bindings[8]);
        // Each child is attached before the invalidateAll below, which forwards to all six.
        setContainedBinding(this.tabAll);
        setContainedBinding(this.tabNew);
        setContainedBinding(this.tabBest);
        setContainedBinding(this.tabSale);
        setContainedBinding(this.tabEvent);
        setContainedBinding(this.tabOther);
        // The root and both rows carry no bindings; they are stored here and their tags are
        // cleared.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topRow = (LinearLayout) bindings[1];
        this.topRow.setTag(null);
        this.bottomRow = (LinearLayout) bindings[2];
        this.bottomRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id returns true and nothing is stored; this layout has no variables of its own.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is 0x40, the bit just above the six child bits 0x1 to 0x20, so a full
            // invalidation never overlaps a child change.
            mDirtyFlags = 64;
        }
        // Each child is invalidated as well, so the next pass rebinds all of them fully.
        tabAll.invalidateAll();
        tabNew.invalidateAll();
        tabBest.invalidateAll();
        tabSale.invalidateAll();
        tabEvent.invalidateAll();
        tabOther.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked in order, returning at the first one with pending work; the
        // order does not change the result.
        if (tabAll.hasPendingBindings()) {
            return true;
        }
        if (tabNew.hasPendingBindings()) {
            return true;
        }
        if (tabBest.hasPendingBindings()) {
            return true;
        }
        if (tabSale.hasPendingBindings()) {
            return true;
        }
        if (tabEvent.hasPendingBindings()) {
            return true;
        }
        if (tabOther.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id sets its own bit, id n sets 1 << n: for example, id 3 sets 0x8 and
        // id 5 sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeGoods0((LorveTorBinding2) object, fieldId);
            case 1 :
                return onChangeGoods1((LorveTorBinding2) object, fieldId);
            case 2 :
                return onChangeGoods2((LorveTorBinding2) object, fieldId);
            case 3 :
                return onChangeGoods3((LorveTorBinding2) object, fieldId);
            case 4 :
                return onChangeGoods4((LorveTorBinding2) object, fieldId);
            case 5 :
                return onChangeGoods5((LorveTorBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoods0(LorveTorBinding2 Goods, int fieldId) {
        // Only fieldId 0 marks the section dirty; other ids return false and set nothing. The five
        // handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoods1(LorveTorBinding2 Goods, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoods2(LorveTorBinding2 Goods, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoods3(LorveTorBinding2 Goods, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoods4(LorveTorBinding2 Goods, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoods5(LorveTorBinding2 Goods, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded to all six children in the same order as the other forwarding methods.
        tabAll.setLifecycleOwner(lifecycleOwner);
        tabNew.setLifecycleOwner(lifecycleOwner);
        tabBest.setLifecycleOwner(lifecycleOwner);
        tabSale.setLifecycleOwner(lifecycleOwner);
        tabEvent.setLifecycleOwner(lifecycleOwner);
        tabOther.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read: whatever bit started the pass, all six
            // children are executed.
            mDirtyFlags = 0;
        }
        executeBindingsOn(tabAll);
        executeBindingsOn(tabNew);
        executeBindingsOn(tabBest);
        executeBindingsOn(tabSale);
        executeBindingsOn(tabEvent);
        executeBindingsOn(tabOther);
    }
}
