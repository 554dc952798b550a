/*
 * Holds two TextViews and three bindable values: two strings and a ModuleViewModel. It has no
 * setters, getters or factory methods, so the values are reachable only from subclasses and this
 * package.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class TextPairBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView firstView;

  @NonNull
  public final TextView secondView;

  @Bindable
  protected String mFirstText;

  @Bindable
  protected String mSecondText;

  @Bindable
  protected ModuleViewModel mModuleViewModel;

  protected TextPairBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstView, TextView secondView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstView = firstView;
    this.secondView = secondView;
  }
}
