/*
 * Holds six bindings of one included layout type, one field per position, and has no variables of
 * its own. Instances come from the two inflate methods, and callers then reach each included
 * copy's views through its field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SixButtonBinding extends ViewDataBinding {
  @NonNull
  public final LorveTorItemBinding7 firstButton;

  @NonNull
  public final LorveTorItemBinding7 secondButton;

  @NonNull
  public final LorveTorItemBinding7 thirdButton;

  @NonNull
  public final LorveTorItemBinding7 fourthButton;

  @NonNull
  public final LorveTorItemBinding7 fifthButton;

  @NonNull
  public final LorveTorItemBinding7 sixthButton;

  /**
   * The six included bindings are stored in the order they are passed, so swapping two arguments
   * would swap which slot each field reaches.
   */
  protected SixButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LorveTorItemBinding7 firstButton, LorveTorItemBinding7 secondButton,
      LorveTorItemBinding7 thirdButton, LorveTorItemBinding7 fourthButton,
      LorveTorItemBinding7 fifthButton, LorveTorItemBinding7 sixthButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
  }

  @NonNull
  public static SixButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the fixed layout id; a non-null root supplies layout parameters, and attachToRoot
   * decides whether the view is added to it.
   */
  @NonNull
  public static SixButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SixButtonBinding>inflateInternal(inflater, 2131558709, root, attachToRoot, component);
  }
}
