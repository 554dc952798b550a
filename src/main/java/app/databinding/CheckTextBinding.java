/*
 * Binds a check box with title and description texts, plus one String variable: the title. Callers
 * inflate it through the static overloads and then call setTitle, whose implementation decides how
 * the text reaches the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CheckTextBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final TextView titleText;

  public final TextView descText;

  /**
   * Starts null and holds the title that an implementation of setTitle stores.
   */
  protected String mTitle;

  protected CheckTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView titleText, TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.descText = descText;
  }

  public abstract void setTitle(String title);

  /**
   * Supplies DataBindingUtil's default component, which is null unless one was set.
   */
  public static CheckTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CheckTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The integer is the layout resource passed to inflateInternal.
    return ViewDataBinding.<CheckTextBinding>inflateInternal(inflater, 2131559211, root, attachToRoot, component);
  }
}
