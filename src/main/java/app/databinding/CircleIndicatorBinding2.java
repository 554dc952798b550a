/*
 * Binds a layout with a CircleIndicator, a count text, a RecyclerView, a title text and a
 * LinearLayout container. It carries three variables: a title, an enabled flag and a
 * MainViewModel. Instances come from the static inflate overloads, and the three abstract setters
 * are implemented by subclasses, which decide how each variable updates the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.main.viewmodel.MainViewModel;
import net.sytador.common.views.CircleIndicator;

public abstract class CircleIndicatorBinding2 extends ViewDataBinding {
  public final CircleIndicator indicator;

  public final TextView countText;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final LinearLayout container;

  protected String mTitle;

  /**
   * A boxed Boolean, so it can be null as well as true or false; it starts null.
   */
  protected Boolean mEnabled;

  protected MainViewModel mViewModel;

  protected CircleIndicatorBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CircleIndicator indicator, TextView countText, RecyclerView recyclerView,
      TextView titleText, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.countText = countText;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.container = container;
  }

  public abstract void setTitle(String title);

  public abstract void setEnabled(Boolean enabled);

  public abstract void setViewModel(MainViewModel viewModel);

  /**
   * Delegates with DataBindingUtil's default component, which is null if none was set.
   */
  public static CircleIndicatorBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CircleIndicatorBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The integer names the layout resource to inflate.
    return ViewDataBinding.<CircleIndicatorBinding2>inflateInternal(inflater, 2131558668, root, attachToRoot, component);
  }
}
