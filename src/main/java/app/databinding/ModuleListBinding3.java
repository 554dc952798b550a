/*
 * Wraps a layout whose only exposed view is a RecyclerView and carries three bindable properties:
 * a keyword string and two view models. Callers inflate with either overload, then supply values
 * through setKeyword and setViewModel, which a concrete subclass implements. getKeyword and
 * getViewModel read the fields back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class ModuleListBinding3 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerList;

  @Bindable
  protected String keyword;

  @Bindable
  protected ModuleViewModel viewModel;

  /**
   * clickViewModel has no setter or getter declared here, so only subclass or same-package code
   * can assign or read it.
   */
  @Bindable
  protected ClickViewModel clickViewModel;

  protected ModuleListBinding3(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
  }

  public abstract void setKeyword(@Nullable String keyword);

  public abstract void setViewModel(@Nullable ModuleViewModel viewModel);

  @NonNull
  public static ModuleListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModuleListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModuleListBinding3>inflateInternal(inflater, 2131558632, root, attachToRoot, component);
  }

    public String getKeyword() {
        return keyword;
    }

    public ModuleViewModel getViewModel() {
        return viewModel;
    }
}
