/*
 * Exposes the views of a layout built from a LinearLayout container holding four frames and two
 * text views, with no variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FourFrameBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final FrameLayout fourthFrame;

  @NonNull
  public final TextView secondText;

  /**
   * Stores each view exactly once. The super call comes first because Java requires it, so the
   * base class is set up before any field is assigned.
   */
  protected FourFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, FrameLayout firstFrame, FrameLayout secondFrame, TextView firstText,
      FrameLayout thirdFrame, FrameLayout fourthFrame, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.firstText = firstText;
    this.thirdFrame = thirdFrame;
    this.fourthFrame = fourthFrame;
    this.secondText = secondText;
  }
}
