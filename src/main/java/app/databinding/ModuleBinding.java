/*
 * Holds one nested header binding and three bindable values (title, subtitle and a
 * ModuleViewModel) for a module layout. It declares no setters, getters or inflate methods, so
 * subclasses manage all three values.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class ModuleBinding extends ViewDataBinding {
  @NonNull
  public final DualPanelBinding header;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected ModuleViewModel moduleViewModel;

  protected ModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DualPanelBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
  }
}
