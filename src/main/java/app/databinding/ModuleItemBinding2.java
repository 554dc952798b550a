/*
 * Abstract base binding that holds a root linear layout with a title text view and stores a module
 * view model and a title for a subclass; only the view model setter is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class ModuleItemBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleView;

  protected ModuleViewModel moduleViewModel;

  /**
   * No setter for the title is declared in this class.
   */
  protected String title;

  protected ModuleItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.titleView = titleView;
  }

  public abstract void setModuleViewModel(ModuleViewModel moduleViewModel);
}
