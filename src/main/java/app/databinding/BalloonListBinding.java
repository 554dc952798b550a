/*
 * Holds direct references to the views of one inflated layout and a ReviewRewardItem view model.
 * The views include a RecyclerView inside a CustomBalloonLayout, with header, footer, price,
 * discount and action texts. Callers get an instance from either inflate overload, and both reach
 * ViewDataBinding.inflateInternal with the same layout resource. The concrete subclass returned
 * there supplies setViewModel, and the value it stores in mViewModel is what getViewModel later
 * returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.menu.ReviewRewardItem;
import net.sytador.common.views.CustomBalloonLayout;

public abstract class BalloonListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View footer;

  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final CustomBalloonLayout balloon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final View closeButton;

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel returns it unchanged.
   */
  protected ReviewRewardItem mViewModel;

  /**
   * Only subclasses can call this. Every view arrives already found, so the body just stores each
   * one, and _localFieldCount goes to the base class as given.
   */
  protected BalloonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, View divider, Group contentGroup, Group emptyGroup, LinearLayout container,
      RelativeLayout header, RecyclerView list, View footer, View overlay, ImageView badge,
      CustomBalloonLayout balloon, TextView title, TextView subtitle, AppCompatTextView priceText,
      AppCompatTextView discountText, TextView countText, FrameLayout frame, TextView hintText,
      AppCompatTextView actionText, AppCompatTextView cancelText, AppCompatTextView confirmText,
      View closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.divider = divider;
    this.contentGroup = contentGroup;
    this.emptyGroup = emptyGroup;
    this.container = container;
    this.header = header;
    this.list = list;
    this.footer = footer;
    this.overlay = overlay;
    this.badge = badge;
    this.balloon = balloon;
    this.title = title;
    this.subtitle = subtitle;
    this.priceText = priceText;
    this.discountText = discountText;
    this.countText = countText;
    this.frame = frame;
    this.hintText = hintText;
    this.actionText = actionText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.closeButton = closeButton;
  }

  /**
   * Implemented by the concrete subclass; it is the only path in this class by which mViewModel
   * gets a value, and null is accepted.
   */
  public abstract void setViewModel(@Nullable ReviewRewardItem viewModel);

  /**
   * Convenience form: inflate(i, parent, false) behaves exactly like inflate(i, parent, false,
   * DataBindingUtil.getDefaultComponent()).
   */
  @NonNull
  public static BalloonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates this binding's fixed layout resource; root and attachToRoot are passed through to the
   * inflation as with LayoutInflater.inflate.
   */
  @NonNull
  public static BalloonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BalloonListBinding>inflateInternal(inflater, 2131558834, root, attachToRoot, component);
  }

  /**
   * Returns whatever setViewModel last stored, or null if it was never called or was called with
   * null.
   */
  @Nullable
  public ReviewRewardItem getViewModel() {
    return mViewModel;
  }
}
