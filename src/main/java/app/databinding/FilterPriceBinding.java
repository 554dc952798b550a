/*
 * Holds the views of a price filter layout and four pieces of state. The views include two
 * CustomEditText inputs, a clear button, a TagView and a TagContainerLayout. The state is an
 * applied flag, an enabled flag, a ModuleViewModel and a FilterPriceData. The concrete subclass
 * implements setMinEnabled and setMaxEnabled, and isEnabled reads the enabled flag back. Instances
 * come from the inflate overloads, which inflate one fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.searchresult.data.FilterPriceData;
import net.sytador.common.views.androidtagview.TagContainerLayout;
import net.sytador.common.views.filter.CustomEditText;
import net.sytador.common.views.TagView;

public abstract class FilterPriceBinding extends ViewDataBinding {
  @NonNull
  public final TagView tagView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final View clearButton;

  @NonNull
  public final CustomEditText minInput;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View separator;

  @NonNull
  public final CustomEditText maxInput;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TagContainerLayout tagContainer;

  protected boolean mApplied;

  protected boolean mEnabled;

  protected ModuleViewModel mViewModel;

  /**
   * Like mViewModel, this is null until a subclass stores a value; this class declares no setter
   * for either.
   */
  protected FilterPriceData mPriceData;

  protected FilterPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TagView tagView, View topDivider, View bottomDivider, FrameLayout frame, View clearButton,
      CustomEditText minInput, TextView label, ConstraintLayout layout, View separator,
      CustomEditText maxInput, TextView hint, TagContainerLayout tagContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagView = tagView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.frame = frame;
    this.clearButton = clearButton;
    this.minInput = minInput;
    this.label = label;
    this.layout = layout;
    this.separator = separator;
    this.maxInput = maxInput;
    this.hint = hint;
    this.tagContainer = tagContainer;
  }

  /**
   * Abstract; what each switch does to its input is defined by the subclass.
   */
  public abstract void setMinEnabled(boolean minEnabled);

  public abstract void setMaxEnabled(boolean maxEnabled);

  /**
   * Returns mEnabled as stored. This class never assigns mEnabled, so it reads false, the Java
   * default, until a subclass sets it.
   */
  public boolean isEnabled() {
    return mEnabled;
  }

  /**
   * Shorter form: it supplies DataBindingUtil.getDefaultComponent() as the component and otherwise
   * behaves like the four-argument form.
   */
  @NonNull
  public static FilterPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterPriceBinding>inflateInternal(inflater, 2131558958, root, attachToRoot, component);
  }
}
