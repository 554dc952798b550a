/*
 * Keeps the divider, guideline, image and text view of a layout together with one bindable
 * ViewMoreRegItemChild variable. A subclass provides setGuidelineData and turns that data into
 * view state. Callers get an instance from either inflate overload and then pass data through that
 * setter. No getter is declared, so the variable is read only by subclass code.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.menu.ViewMoreRegItemChild;

public abstract class GuidelineImageBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Starts null, and the setter below is the only path declared here for changing it.
   */
  @Bindable
  protected ViewMoreRegItemChild mGuidelineData;

  protected GuidelineImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, Guideline guideline, AppCompatImageView image, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.guideline = guideline;
    this.image = image;
    this.textView = textView;
  }

  public abstract void setGuidelineData(@Nullable ViewMoreRegItemChild guidelineData);

  @NonNull
  public static GuidelineImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers can leave it out.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GuidelineImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout constant under root, and attaches the result only when
    // attachToRoot is true.
    return ViewDataBinding.<GuidelineImageBinding>inflateInternal(inflater, 2131558838, root, attachToRoot, component);
  }
}
