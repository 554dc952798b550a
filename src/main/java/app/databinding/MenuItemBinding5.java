/*
 * Keeps eight views of a menu row, among them an icon, an arrow, title and subtitle texts and left
 * and right frames, all set once through the constructor that subclasses call. A label string, an
 * expanded flag and a MenuViewModel sit in protected fields with no setters here, so only
 * subclasses write them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.menu.viewmodel.MenuViewModel;

public abstract class MenuItemBinding5 extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView subtitle;

  protected String mLabel;

  /**
   * Starts false, the Java default, until a subclass assigns it.
   */
  protected boolean mExpanded;

  protected MenuViewModel mViewModel;

  protected MenuItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container, View divider, FrameLayout leftFrame,
      FrameLayout rightFrame, TextView titleText, ImageView arrow, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.divider = divider;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.titleText = titleText;
    this.arrow = arrow;
    this.subtitle = subtitle;
  }
}
