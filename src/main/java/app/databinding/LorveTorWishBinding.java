/*
 * Binds a wish-list goods row whose checkbox state depends on the row's goods number and the list
 * held by a WishViewModel. setGoods and setWishViewModel store values and raise dirty bits.
 * executeBindings reads the goods number and the view model's observable list field, re-registers
 * that field as local field 0, and hands both values to BindingAdapters.setCheckedIfListed. When
 * the observed field changes, onFieldChange marks bit 0x1, so the checkbox is recomputed on the
 * next pass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import java.util.List;

import app.binding.adapter.BindingAdapters;
import net.sytador.common.move.domain.models.goods.LorveTorData;

public class LorveTorWishBinding extends GoodsItemBinding24 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 2 to 10 come from view ids; 0 and 1 are the root and the checkbox, both tagged in the
     * layout.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(2131362168, 2);
        viewIds.put(2131363041, 3);
        viewIds.put(2131361821, 4);
        viewIds.put(2131363075, 5);
        viewIds.put(2131364535, 6);
        viewIds.put(2131364533, 7);
        viewIds.put(2131364534, 8);
        viewIds.put(2131363181, 9);
        viewIds.put(2131364404, 10);
    }

    /**
     * Holds the root from slot 0, which none of the base class parameters receive.
     */
    private final ConstraintLayout rootLayout11;

    public LorveTorWishBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIds));
    }

    private LorveTorWishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field: the view model's observable list registered in
        // executeBindings.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[2]
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
        );
        this.checkBox.setTag(null);
        this.rootLayout11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout11.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the invalidate bit. The other bits are 0x1 for a list change, 0x2 for goods
            // and 0x4 for the view model.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 94 and 175 are handled; any other returns false with no state change.
        if (94 == variableId) {
            setGoods((LorveTorData) variable);
        } else if (175 == variableId) {
            setWishViewModel((net.sytador.common.module.WishViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGoods(LorveTorData goods) {
        this.mGoods = goods;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setWishViewModel(net.sytador.common.module.WishViewModel wishViewModel) {
        this.mWishViewModel = wishViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the ObservableField registered by updateRegistration with slot
                // 0.
                return onListChanged((androidx.databinding.ObservableField<List<String>>) object, fieldId);
        }
        return false;
    }

    private boolean onListChanged(androidx.databinding.ObservableField<List<String>> List, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Field id 0 is the only change id handled; it marks the list dirty, and any
                    // other id returns false.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelGdNoGet = null;
        java.util.List viewModelGdNo = null;
        net.sytador.common.move.domain.models.goods.LorveTorData goods = this.mGoods;
        net.sytador.common.module.WishViewModel wishViewModel = this.mWishViewModel;

        // Mask 0xf covers every bit, so any change recomputes both inputs.
        if ((dirtyFlags & 0xfL) != 0) {
            if (goods != null) {
                // Null goods leaves the goods number null.
                viewModelGdNoGet = goods.getGdNo();
            }
            ObservableField wishViewModelGdNo = null;
            if (wishViewModel != null) {
                wishViewModelGdNo = wishViewModel.getGdNo();
            }
            // Registering again on each pass keeps the listener on the current view model's field.
            // With no view model this passes null, and observation for slot 0 is dropped.
            updateRegistration(0, wishViewModelGdNo);
            if (wishViewModelGdNo != null) {
                // If there is no field, or the field holds nothing, the list stays null and the
                // adapter receives null.
                viewModelGdNo = (List) wishViewModelGdNo.get();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // For example, after only setGoods the flags are 0x2; 0x2 & 0xf is nonzero, so the
            // checkbox is recomputed against the current list.
            BindingAdapters.setCheckedIfListed(this.checkBox, viewModelGdNo, viewModelGdNoGet);
        }
    }

    private  long dirtyFlags = 0xffffffffffffffffL;
}
