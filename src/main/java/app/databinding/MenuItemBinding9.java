/*
 * Describes the binding for the menu_item layout: seven views supplied at construction and three
 * bindable values, title, subtitle and a MenuViewModel, whose setters come from a subclass.
 * inflate creates an instance from R.layout.menu_item through ViewDataBinding.inflateInternal,
 * using either the default component or one the caller passes. No getters are declared, so the
 * bound values can be read only from subclasses or within the package.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.menu.viewmodel.MenuViewModel;

import app.R;

public abstract class MenuItemBinding9 extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView label;

  @NonNull
  public final View badge;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected MenuViewModel menuViewModel;

  protected MenuItemBinding9(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, View topDivider, View bottomDivider, ImageView arrowIcon, View separator,
      TextView label, View badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.arrowIcon = arrowIcon;
    this.separator = separator;
    this.label = label;
    this.badge = badge;
  }

  @NonNull
  public static MenuItemBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument form with the default component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuItemBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The type argument fixes the return type, so the call succeeds only if the binding created
    // for menu_item is a MenuItemBinding9. Otherwise a ClassCastException surfaces at the caller.
    return ViewDataBinding.<MenuItemBinding9>inflateInternal(inflater, R.layout.menu_item, parent, attachToParent, component);
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setMenuViewModel(@Nullable MenuViewModel menuViewModel);
}
