/*
 * Binds a module list: a LinearLayout root, an empty-state text, a RecyclerView, an included
 * header, a footer layout and an image. Its variables are a title and a ModuleViewModel. Callers
 * inflate it through the static overloads, then call setTitle and setViewModel, whose
 * implementations update the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class ModuleListBinding9 extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final TextView emptyText;

  public final RecyclerView recyclerView;

  /**
   * Binding of an included layout; that layout's views are reached through this nested object, not
   * through fields here.
   */
  public final ImageTextBinding4 header;

  public final LinearLayout footerLayout;

  public final ImageView imageView;

  /**
   * Both variable fields start null until implementations of the setters store values.
   */
  protected String mTitle;

  protected ModuleViewModel mViewModel;

  protected ModuleListBinding9(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView emptyText, RecyclerView recyclerView,
      ImageTextBinding4 header, LinearLayout footerLayout, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.header = header;
    this.footerLayout = footerLayout;
    this.imageView = imageView;
  }

  public abstract void setTitle(String title);

  public abstract void setViewModel(ModuleViewModel viewModel);

  /**
   * Uses DataBindingUtil's default component, which is null unless one was set, and delegates to
   * the overload below.
   */
  public static ModuleListBinding9 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ModuleListBinding9 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The integer is the layout resource handed to inflateInternal.
    return ViewDataBinding.<ModuleListBinding9>inflateInternal(inflater, 2131558615, root, attachToRoot, component);
  }
}
