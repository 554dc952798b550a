/*
 * Binds a small layout with a title label and an action text, driven by six variables: button
 * text, title, price, message, a loading flag and the main view model. All six have abstract
 * setters and none has a getter here, so callers can push values in but can't read them back
 * through this class. Instances come from the two inflate methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.main.viewmodel.MainViewModel;

public abstract class MainTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView actionText;

  protected String buttonText;

  protected String title;

  protected String price;

  protected String message;

  protected boolean loading;

  protected MainViewModel mainViewModel;

  protected MainTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLabel, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.actionText = actionText;
  }

  /**
   * Uses DataBindingUtil's default component, null unless one was registered.
   */
  @NonNull
  public static MainTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainTextBinding>inflateInternal(inflater, 2131558683, root, attachToRoot, component);
  }

  public abstract void setButtonText(String buttonText);

  public abstract void setTitle(String title);

  public abstract void setPrice(String price);

  public abstract void setMessage(String message);

  /**
   * Takes a primitive boolean, so loading can't be cleared to null and starts as false.
   */
  public abstract void setLoading(boolean loading);

  public abstract void setMainViewModel(MainViewModel mainViewModel);
}
