/*
 * Describes a submenu row made of a container, a divider and a title text, with ten bindable
 * variables. Four of them, title, clickEvent, selected and subMenu, have abstract setters. The
 * subclass returned by inflate implements those setters and updates the views, while the other
 * variables have no setter here. Nothing can be read back, because no getters are declared.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.SubMenu;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class SubMenuBinding3 extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout goodsContainer;

  @NonNull
  public final TextView goodsTitle;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mCode;

  @Bindable
  protected String mLabel;

  @Bindable
  protected String mName;

  /**
   * mPosition and mSelected are primitives, so before any write they read as 0 and false.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected ClickVMEvent mClickEvent;

  @Bindable
  protected boolean mSelected;

  @Bindable
  protected SubMenu mSubMenu;

  @Bindable
  protected ClickViewModel mClickViewModel;

  @Bindable
  protected ModuleViewModel mModuleViewModel;

  /**
   * The parameters are ordered differently from the fields. The assignments go by name, so only
   * the call site must follow this order.
   */
  protected SubMenuBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout goodsContainer, View divider, TextView goodsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.goodsContainer = goodsContainer;
    this.goodsTitle = goodsTitle;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setClickEvent(@Nullable ClickVMEvent clickEvent);

  /**
   * Takes a primitive, so unlike the string and object setters it cannot be cleared with null.
   */
  public abstract void setSelected(boolean selected);

  public abstract void setSubMenu(@Nullable SubMenu subMenu);

  @NonNull
  public static SubMenuBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubMenuBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout constant, using root for layout parameters whenever it is
    // non-null.
    return ViewDataBinding.<SubMenuBinding3>inflateInternal(inflater, 2131558462, root, attachToRoot, component);
  }
}
