/*
 * Binds a layout that has only a LinearLayout root and carries four variables for the
 * PelraDorMenuBinding superclass: shop info, label, wish view model and menu view model.
 * setVariable routes each numeric id to its setter, and each setter only stores the value in an
 * inherited field. No setter marks a dirty flag or requests a rebind, and executeBindings only
 * clears the flags, so no view is updated from these values here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.menu.viewmodel.MenuViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.data.models.menu.PelraDorInfo;

public class MenuShopBinding2 extends PelraDorMenuBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final android.util.SparseIntArray viewIds = null;

  private long dirtyFlags = -1L;
  // views
  private final android.widget.LinearLayout rootLayout;

  public MenuShopBinding2(DataBindingComponent bindingComponent, View root) {
    // With no viewIds map, the bindings array has a single slot, which holds the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
  }

  private MenuShopBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is the only value ever set here; the next executeBindings resets it to 0.
      dirtyFlags = 0x10L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // For example, setVariable(6, "Shop") calls setLabel and returns true, while an id such as 7
      // reaches the else branch and returns false. A value of the wrong type for a matched id
      // throws ClassCastException at the cast.
      if (94 == variableId) {
      setShopInfo((net.sytador.common.move.data.models.menu.PelraDorInfo) variable);
    } else if (6 == variableId) {
      setLabel((java.lang.String) variable);
    } else if (175 == variableId) {
      setWishViewModel((net.sytador.common.module.WishViewModel) variable);
    } else if (173 == variableId) {
      setMenuViewModel((net.sytador.common.menu.viewmodel.MenuViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLabel(@Nullable String Label) {
    this.mLabel = Label;
  }

  public void setShopInfo(@Nullable PelraDorInfo ShopInfo) {
    this.mShopInfo = ShopInfo;
  }

  public void setMenuViewModel(@Nullable MenuViewModel MenuViewModel) {
    this.mMenuModel = MenuViewModel;
  }

  public void setWishViewModel(@Nullable WishViewModel WishViewModel) {
    this.mWishModel = WishViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return false;
      }
    }
    return false;
  }
}
