/*
 * Binds a frame overlay layout: a FrameLayout holding top and bottom views and left and right
 * icons, with static factories that inflate the layout and return the typed binding. The
 * three-argument inflate supplies the default binding component and delegates to the four-argument
 * one, which does the actual inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FrameOverlayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  protected FrameOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayout, View topView, View bottomView, ImageView leftIcon,
      ImageView rightIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.topView = topView;
    this.bottomView = bottomView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  /**
   * DataBindingUtil.getDefaultComponent returns whatever component was registered globally, which
   * is null unless one was set.
   */
  public static FrameOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FrameOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout resource with this id into root, attaching only when
    // attachToRoot is true; the cast throws ClassCastException if that layout is bound to a
    // different binding class.
    return ((FrameOverlayBinding)ViewDataBinding.inflateInternal(inflater, 2131558950, root, attachToRoot, bindingComponent));
  }
}
