/*
 * Holds a list section's container, two text views and a RecyclerView, plus a title string and a
 * MainViewModel that a subclass writes through abstract setters. Instances come from the inflate
 * overloads, and the protected constructor only stores the four views once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.main.viewmodel.MainViewModel;

public abstract class MainListBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView mainListMore;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both variables start null and have setters but no getters here, so outside code can write them
   * but cannot read them back.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * recyclerView comes first here but last among the fields. mainListMore and titleText are
   * adjacent TextViews, so swapping them compiles and binds the wrong label.
   */
  protected MainListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LinearLayout container, TextView mainListMore,
      TextView titleText) {
    // The observable-field count passes through unchanged to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.mainListMore = mainListMore;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @NonNull
  public static MainListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves the same as the four-argument overload when given the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout. With attachToRoot false and a non-null root, root only supplies
    // layout parameters.
    return ViewDataBinding.<MainListBinding2>inflateInternal(inflater, 2131558682, root, attachToRoot, component);
  }
}
