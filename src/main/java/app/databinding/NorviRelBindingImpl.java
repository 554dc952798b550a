/*
 * Wraps a layout made of a LinearLayout root and two RecyclerViews, and stores the data and view
 * models handed to it without binding any of them to views. setVariable routes four ids to setters
 * that only assign inherited fields. None of them sets a dirty bit, so only the constructor's
 * invalidateAll schedules a pass, and executeBindings just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.PelraDorData;
import net.sytador.common.shopping.move.pick.NorviRelViewModel;

public class NorviRelBindingImpl extends NorviRelBinding3 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * The two ids fill slots 1 and 2 of the 3-slot array; slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131363862, 1);
        viewIdMap.put(2131363840, 2);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public NorviRelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    /**
     * Stores the text in shopName; setVariable routes id 6 here.
     */
    public void setTitle(String data) {
        this.shopName = data;
    }

    public void setShopData(PelraDorData data) {
        this.shopData = data;
    }

    public void setPickViewModel(NorviRelViewModel pickViewModel) {
        this.pickViewModel = pickViewModel;
    }

    public void setWishViewModel(WishViewModel wishViewModel) {
        this.wishViewModel = wishViewModel;
    }

    private NorviRelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1 to follow the parent's parameter order.
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, e.g. 173 goes to setPickViewModel and 175 to setWishViewModel.
        if (6 == variableId) {
            setTitle((String) variable);
        } else if (156 == variableId) {
            setShopData((PelraDorData) variable);
        } else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        } else if (173 == variableId) {
            setPickViewModel((NorviRelViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10; only its being nonzero matters, because executeBindings reads no bits.
            dirtyFlags = 16L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
