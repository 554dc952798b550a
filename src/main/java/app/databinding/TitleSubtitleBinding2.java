/*
 * Abstract base binding that exposes a title text view, a subtitle text view and their linear
 * container, with no variables or setters for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitleView;

  protected TitleSubtitleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, LinearLayout container, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.container = container;
    this.subtitleView = subtitleView;
  }
}
