/*
 * Binds a sort panel: an included header, an InfoSortView, a title text, a RecyclerView, a close
 * button and a SwipeLayoutView, with one ModuleViewModel variable. The static inflate overloads
 * create it and setViewModel hands in the model; the implementation decides how that model reaches
 * the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.module.view.InfoSortView;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.SwipeLayoutView;

public abstract class ModuleSortBinding extends ViewDataBinding {
  /**
   * Nested binding of an included header layout, which holds that layout's own views.
   */
  public final ButtonTextImageBinding header;

  public final InfoSortView sortView;

  public final TextView titleText;

  public final RecyclerView recyclerView;

  public final ImageButton closeButton;

  public final SwipeLayoutView swipeLayout;

  /**
   * Starts null until an implementation of setViewModel stores a model.
   */
  protected ModuleViewModel mViewModel;

  protected ModuleSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonTextImageBinding header, InfoSortView sortView, TextView titleText,
      RecyclerView recyclerView, ImageButton closeButton, SwipeLayoutView swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.sortView = sortView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.closeButton = closeButton;
    this.swipeLayout = swipeLayout;
  }

  public abstract void setViewModel(ModuleViewModel viewModel);

  /**
   * Delegates with DataBindingUtil's default component, which is null if none was set.
   */
  public static ModuleSortBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ModuleSortBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The integer is the layout resource to inflate.
    return ViewDataBinding.<ModuleSortBinding>inflateInternal(inflater, 2131558581, root, attachToRoot, component);
  }
}
