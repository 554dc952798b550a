/*
 * Abstract view holder for a layout with four image views, four text views and three plain views.
 * A subclass constructor hands in each view, and each is exposed as a public final field. It
 * declares no binding variables and no binding logic. Rebinding behavior comes from
 * ViewDataBinding and from the subclass that supplies the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActionBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatImageView thumbView;

  @NonNull
  public final AppCompatImageView badgeView;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView priceView;

  @NonNull
  public final AppCompatTextView discountView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * The bindingComponent, root and localFieldCount go straight to ViewDataBinding. The remaining
   * eleven arguments are stored in the fields of the same names, so a subclass must pass them in
   * exactly this order.
   */
  protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, AppCompatImageView thumbView, AppCompatImageView badgeView,
      AppCompatImageView closeView, AppCompatTextView titleView, AppCompatTextView subtitleView,
      AppCompatTextView priceView, AppCompatTextView discountView, View dividerView, View topDivider,
      View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.thumbView = thumbView;
    this.badgeView = badgeView;
    this.closeView = closeView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.discountView = discountView;
    this.dividerView = dividerView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }
}
