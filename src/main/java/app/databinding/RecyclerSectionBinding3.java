/*
 * Holds a titled section made of a container, a title text and a RecyclerView, plus title and
 * ModuleViewModel variables written through abstract setters. Callers inflate through the static
 * overloads and then set both variables. No getters are declared, so the values cannot be read
 * back through this class.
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

import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class RecyclerSectionBinding3 extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected String mTitle;

  @Bindable
  protected ModuleViewModel mModuleViewModel;

  /**
   * The three parameters have distinct and unrelated types, so a call site that reorders them
   * fails to compile instead of mixing up the views.
   */
  protected RecyclerSectionBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RecyclerView recyclerView, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel);

  @NonNull
  public static RecyclerSectionBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerSectionBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout constant under root, or with no parent when root is null.
    return ViewDataBinding.<RecyclerSectionBinding3>inflateInternal(inflater, 2131558603, root, attachToRoot, component);
  }
}
