/*
 * Binds a single shortcut entry to its view object and the main view model that owns the shortcut
 * list. Callers create it with inflate and then supply both values through the abstract setters
 * that subclasses implement. Neither variable has a getter, so values flow from caller to view
 * only.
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

import app.R;
import net.sytador.common.weltenor.domain.models.WelteNorShortCutViewObject;
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel;

/**
 * Binding for one shortcut item, an icon and a label, inflated from weltenor_shortcut_item. Its bound
 * variables are shortcut and mainViewModel.
 */
public abstract class WelteNorShortcutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  @Bindable
  protected WelteNorShortCutViewObject shortcut;

  @Bindable
  protected WelteNorMainViewModel mainViewModel;

  /**
   * Stores the icon and label views once; the fields are final, so later rebinds write into these
   * same views.
   */
  protected WelteNorShortcutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelText = labelText;
  }

  /**
   * Accepts null, so a recycled row can be cleared by passing null.
   */
  public abstract void setShortcut(@Nullable WelteNorShortCutViewObject shortcut);

  public abstract void setMainViewModel(@Nullable WelteNorMainViewModel mainViewModel);

  @NonNull
  public static WelteNorShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards to the four-argument overload using the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WelteNorShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id fixes which XML is inflated for this binding.
    return ViewDataBinding.<WelteNorShortcutBinding>inflateInternal(inflater, R.layout.weltenor_shortcut_item, parent, attachToParent, component);
  }
}
