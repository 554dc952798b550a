/*
 * Binds a layout with a LinearLayout root and passes no child views to MoveMenuBinding. It accepts
 * four variables: shop info, a menu view model, a shop name and a wish view model. Each setter
 * stores its value in a superclass field without setting any dirty bit, and executeBindings only
 * clears the flags, so binding changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.menu.viewmodel.MenuViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.data.models.menu.PelraDorInfo;

public class ShopItemBinding5 extends MoveMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout root;

    private long mDirtyFlags = -1L;
    public ShopItemBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id table and one slot, mapBindings returns only the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ShopItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes no view arguments, so the root is kept in this class's own field
        // instead.
        super(bindingComponent, root, 0
            );
        this.root = (LinearLayout) bindings[0];
        // Clears the tag used to find the root, so its tag is free afterwards.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the only dirty bit this class sets; invalidateAll together with
                // requestRebind leaves one executeBindings pass pending.
                mDirtyFlags = 0x10L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Mapping: 94 is shop info, 173 the menu view model, 6 the shop name, 175 the wish view
        // model; any other id returns false and stores nothing.
        if (94 == variableId) {
            setShopInfo((PelraDorInfo) variable);
        }
        else if (173 == variableId) {
            setMenuViewModel((MenuViewModel) variable);
        }
        else if (6 == variableId) {
            setShopName((String) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShopName(@Nullable String ShopName) {
        this.shopName = ShopName;
    }
    public void setShopInfo(@Nullable PelraDorInfo ShopInfo) {
        this.shopInfo = ShopInfo;
    }
    public void setMenuViewModel(@Nullable MenuViewModel MenuViewModel) {
        this.menuViewModel = MenuViewModel;
    }
    public void setWishViewModel(@Nullable WishViewModel WishViewModel) {
        this.wishViewModel = WishViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
