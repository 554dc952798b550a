/*
 * Wraps a layout of three linear layouts that holds six rows, all inflated from the same included
 * layout, each with its own LorveTorItemBinding7 child binding. This binding has no variables or
 * expressions of its own. invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner
 * each pass the call on to all six children, so refreshing this layout rebinds every row.
 * onFieldChange maps local ids 0 to 5 to the six children and sets one bit for each, from 0x1 to
 * 0x20.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.R;

public class MoveProductGoodsBinding extends SixButtonBinding {

    // views
    @NonNull
    private final android.widget.LinearLayout firstGoodsLayout;
    @NonNull
    private final android.widget.LinearLayout secondGoodsLayout;
    @NonNull
    private final android.widget.LinearLayout thirdGoodsLayout;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The parent in slot 1 gets includes in slots 3, 4 and 5, and the parent in slot 2 gets
        // slots 6, 7 and 8. The three arrays in each call must stay the same length and in step,
        // and the slot numbers must match the casts in the constructor.
        sIncludes.setIncludes(1, new String[]{"item_move_product_goods3", "item_move_product_goods3", "item_move_product_goods3"},
                new int[]{3, 4, 5}, new int[]{R.layout.item_move_product_goods3, R.layout.item_move_product_goods3, R.layout.item_move_product_goods3});
        sIncludes.setIncludes(2, new String[]{"item_move_product_goods3", "item_move_product_goods3", "item_move_product_goods3"},
                new int[]{6, 7, 8}, new int[]{R.layout.item_move_product_goods3, R.layout.item_move_product_goods3, R.layout.item_move_product_goods3});
        sViewsWithIds = null;
    }
    // runtime variables
    private long dirtyFlags = -1L;

    public MoveProductGoodsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MoveProductGoodsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, @Nullable Object[] bindings) {
        // 6 is the count of local observable fields, one per child, matching local ids 0 to 5 in
        // onFieldChange. The first three children are rows inside the slot-1 layout, the last
        // three inside slot 2.
        super(bindingComponent, root, 6
                , (app.databinding.LorveTorItemBinding7) bindings[3]
                , (app.databinding.LorveTorItemBinding7) bindings[4]
                , (app.databinding.LorveTorItemBinding7) bindings[5]
                , (app.databinding.LorveTorItemBinding7) bindings[6]
                , (app.databinding.LorveTorItemBinding7) bindings[7]
                , (app.databinding.LorveTorItemBinding7) bindings[8]
        );
        // setContainedBinding links each child to this binding as its parent, so the child's
        // rebind requests go through this binding.
        setContainedBinding(this.firstButton);
        setContainedBinding(this.secondButton);
        setContainedBinding(this.thirdButton);
        setContainedBinding(this.fourthButton);
        setContainedBinding(this.fifthButton);
        setContainedBinding(this.sixthButton);
        // Slot 0 is the root layout.
        this.firstGoodsLayout = (android.widget.LinearLayout) bindings[0];
        this.firstGoodsLayout.setTag(null);
        this.secondGoodsLayout = (android.widget.LinearLayout) bindings[1];
        this.secondGoodsLayout.setTag(null);
        this.thirdGoodsLayout = (android.widget.LinearLayout) bindings[2];
        this.thirdGoodsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-refresh bit, just above the six child bits; executeBindings does
            // not test it, because it runs every child anyway.
            dirtyFlags = 0x40L;
        }
        // Each child is invalidated too, so its own pass sets all of its views again.
        firstButton.invalidateAll();
        secondButton.invalidateAll();
        thirdButton.invalidateAll();
        fourthButton.invalidateAll();
        fifthButton.invalidateAll();
        sixthButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own bits are checked first, then each child in order; the first child
        // with pending work ends the search with true.
        if (firstButton.hasPendingBindings()) {
            return true;
        }
        if (secondButton.hasPendingBindings()) {
            return true;
        }
        if (thirdButton.hasPendingBindings()) {
            return true;
        }
        if (fourthButton.hasPendingBindings()) {
            return true;
        }
        if (fifthButton.hasPendingBindings()) {
            return true;
        }
        if (sixthButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id n maps to the (n+1)th child, whose handler sets bit 1 << n; for
                // example, id 3 reaches onGoods3, which sets 0x8.
                return onGoods0((app.databinding.LorveTorItemBinding7) object, fieldId);
            case 1:
                return onGoods1((app.databinding.LorveTorItemBinding7) object, fieldId);
            case 2:
                return onGoods2((app.databinding.LorveTorItemBinding7) object, fieldId);
            case 3:
                return onGoods3((app.databinding.LorveTorItemBinding7) object, fieldId);
            case 4:
                return onGoods4((app.databinding.LorveTorItemBinding7) object, fieldId);
            case 5:
                return onGoods5((app.databinding.LorveTorItemBinding7) object, fieldId);
        }
        return false;
    }
    private boolean onGoods0(app.databinding.LorveTorItemBinding7 Goods, int fieldId) {
        // Field id 0 is the whole-object change id; any other id returns false and requests
        // nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onGoods1(app.databinding.LorveTorItemBinding7 Goods, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onGoods2(app.databinding.LorveTorItemBinding7 Goods, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onGoods3(app.databinding.LorveTorItemBinding7 Goods, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onGoods4(app.databinding.LorveTorItemBinding7 Goods, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onGoods5(app.databinding.LorveTorItemBinding7 Goods, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared without being read, because every child is run below whichever bit
        // was set.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings within this pass, in row order.
        androidx.databinding.ViewDataBinding.executeBindingsOn(firstButton);
        androidx.databinding.ViewDataBinding.executeBindingsOn(secondButton);
        androidx.databinding.ViewDataBinding.executeBindingsOn(thirdButton);
        androidx.databinding.ViewDataBinding.executeBindingsOn(fourthButton);
        androidx.databinding.ViewDataBinding.executeBindingsOn(fifthButton);
        androidx.databinding.ViewDataBinding.executeBindingsOn(sixthButton);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so any lifecycle-aware data it observes follows this
        // layout's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstButton.setLifecycleOwner(lifecycleOwner);
        this.secondButton.setLifecycleOwner(lifecycleOwner);
        this.thirdButton.setLifecycleOwner(lifecycleOwner);
        this.fourthButton.setLifecycleOwner(lifecycleOwner);
        this.fifthButton.setLifecycleOwner(lifecycleOwner);
        this.sixthButton.setLifecycleOwner(lifecycleOwner);
    }
}
