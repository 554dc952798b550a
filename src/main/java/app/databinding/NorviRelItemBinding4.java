/*
 * Binds a row holding one text view and accepts four variables: shop name, shop data, wish view
 * model and pick view model. Their setters only copy the values into base-class fields and set no
 * dirty bit. executeBindings only clears the pending flag and writes nothing to the views. The
 * constructor maps the text view and the root layout, then requests a first bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class NorviRelItemBinding4 extends NorviRelItemBinding3 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Slot 1 is the text view. Slot 0 is the root constraint layout, found by its tag.
        viewIdMap.put(R.id.pickImageText, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x10.
     */
    private long dirtyFlags = -1;
    public NorviRelItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the one mapped text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    private NorviRelItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6, 156, 175 and 173 are accepted and any other id returns false. A value of the
        // wrong type fails its cast.
        if (6 == variableId) {
            setShopName((java.lang.String) variable);
        }
        else if (156 == variableId) {
            setShopData((net.sytador.common.move.domain.models.PelraDorData) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((net.sytador.common.module.WishViewModel) variable);
        }
        else if (173 == variableId) {
            setPickViewModel((net.sytador.common.shopping.move.pick.NorviRelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value without setting a dirty bit or requesting a rebind. The same holds for the
     * other three setters.
     */
    public void setShopName(@Nullable java.lang.String ShopName) {
        this.pickTitle = ShopName;
    }
    public void setShopData(@Nullable net.sytador.common.move.domain.models.PelraDorData ShopData) {
        this.pelraDorData = ShopData;
    }
    public void setPickViewModel(@Nullable net.sytador.common.shopping.move.pick.NorviRelViewModel PickViewModel) {
        this.norviRelViewModel = PickViewModel;
    }
    public void setWishViewModel(@Nullable net.sytador.common.module.WishViewModel WishViewModel) {
        this.wishViewModel = WishViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No binding step reads the variables, so this only clears the flag.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
