/*
 * Binds one pager page of six included goods cells. The include table places three cells under
 * each of two row containers. mapBindings fills a nine-slot array: root at 0, cells at 1 to 6,
 * rows at 7 and 8. All six cells are contained bindings, and invalidateAll, hasPendingBindings and
 * executeBindings are passed to each in order from item01 to item06. setPosition only stores its
 * value without scheduling a rebind, and setVariable accepts no id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

/**
 * Binds move_barrier, one page of the WelteNor promotion pager: six included goods cells
 * (new_goods_item, slots 1 to 6) in two rows (slots 7 and 8), and the number of goods on the page
 * as variable position.
 */
public class MoveBarrierBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The first argument is the slot of the containing view. Row slot 7 gets cells 1 to 3 and
        // row slot 8 gets cells 4 to 6, each inflated from new_goods_item.
        sIncludes.setIncludes(7,
            new String[] {"new_goods_item", "new_goods_item", "new_goods_item"},
            new int[] {1, 2, 3},
            new int[] {R.layout.new_goods_item, R.layout.new_goods_item, R.layout.new_goods_item});
        sIncludes.setIncludes(8,
            new String[] {"new_goods_item", "new_goods_item", "new_goods_item"},
            new int[] {4, 5, 6},
            new int[] {R.layout.new_goods_item, R.layout.new_goods_item, R.layout.new_goods_item});
    }

    @NonNull
    public final NewGoodsItemBinding item01;
    @NonNull
    public final NewGoodsItemBinding item02;
    @NonNull
    public final NewGoodsItemBinding item03;
    @NonNull
    public final NewGoodsItemBinding item04;
    @NonNull
    public final NewGoodsItemBinding item05;
    @NonNull
    public final NewGoodsItemBinding item06;

    private int mPosition;
    private long mDirtyFlags = -1L;

    public MoveBarrierBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The id table is null. The row containers are found by their binding tags, and the cells
        // through the include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, null));
    }

    private MoveBarrierBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.item01 = (NewGoodsItemBinding) bindings[1];
        this.item02 = (NewGoodsItemBinding) bindings[2];
        this.item03 = (NewGoodsItemBinding) bindings[3];
        this.item04 = (NewGoodsItemBinding) bindings[4];
        this.item05 = (NewGoodsItemBinding) bindings[5];
        this.item06 = (NewGoodsItemBinding) bindings[6];
        ((View) bindings[0]).setTag(null);
        ((View) bindings[7]).setTag(null);
        ((View) bindings[8]).setTag(null);
        // Each cell gets this page as its container, so a cell's own rebind requests run as part
        // of this page's pass.
        setContainedBinding(this.item01);
        setContainedBinding(this.item02);
        setContainedBinding(this.item03);
        setContainedBinding(this.item04);
        setContainedBinding(this.item05);
        setContainedBinding(this.item06);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static MoveBarrierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.move_barrier, root, attachToRoot);
    }

    /**
     * Returns the last value given to setPosition, or 0 before any call.
     */
    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating every cell too makes the next pass redraw the whole page, not just this
        // binding.
        item01.invalidateAll();
        item02.invalidateAll();
        item03.invalidateAll();
        item04.invalidateAll();
        item05.invalidateAll();
        item06.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true from the local flag first, otherwise at the first cell with pending work.
        // The order of the checks does not change the result.
        return item01.hasPendingBindings() || item02.hasPendingBindings() || item03.hasPendingBindings()
            || item04.hasPendingBindings() || item05.hasPendingBindings() || item06.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
        // Cells are bound in slot order after the local flag is cleared. This binding sets no
        // values on them itself.
        executeBindingsOn(item01);
        executeBindingsOn(item02);
        executeBindingsOn(item03);
        executeBindingsOn(item04);
        executeBindingsOn(item05);
        executeBindingsOn(item06);
    }
}
