/*
 * Holds twenty-one entries of a scrolling content layout: text views, layouts, dividers, spacing
 * and the binding of an included action-button layout. The inflate methods create the view tree
 * and its binding in one step, after which callers reach each view through a final field. The
 * included block is reached through menuBlock, whose own fields give its buttons.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollContentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.ImageView iconView;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView countText;

  @NonNull
  public final android.widget.LinearLayout headerLayout;

  @NonNull
  public final android.widget.Space spacer;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.LinearLayout footerLayout;

  @NonNull
  public final android.view.View separator;

  @NonNull
  public final android.widget.RelativeLayout bannerLayout;

  @NonNull
  public final android.widget.TextView firstLabel;

  @NonNull
  public final android.widget.TextView secondLabel;

  @NonNull
  public final android.widget.TextView thirdLabel;

  @NonNull
  public final android.widget.LinearLayout actionLayout;

  @NonNull
  public final android.view.View actionDivider;

  /**
   * An included layout's binding rather than a view; its buttons are reached as
   * menuBlock.backButton and so on, typed by ActionButtonsBinding.
   */
  @NonNull
  public final app.databinding.ActionButtonsBinding menuBlock;

  @NonNull
  public final android.widget.TextView priceText;

  @NonNull
  public final android.widget.RelativeLayout emptyLayout;

  protected ScrollContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleText, android.widget.ImageView iconView,
      android.widget.LinearLayout contentLayout, android.widget.ScrollView scrollView,
      android.view.View divider, android.widget.TextView subtitleText,
      android.widget.TextView countText, android.widget.LinearLayout headerLayout,
      android.widget.Space spacer, android.widget.TextView nameText,
      android.widget.LinearLayout footerLayout, android.view.View separator,
      android.widget.RelativeLayout bannerLayout, android.widget.TextView firstLabel,
      android.widget.TextView secondLabel, android.widget.TextView thirdLabel,
      android.widget.LinearLayout actionLayout, android.view.View actionDivider,
      app.databinding.ActionButtonsBinding menuBlock, android.widget.TextView priceText,
      android.widget.RelativeLayout emptyLayout) {
    // The base class receives the root view and slot count; the twenty-one arguments are then
    // stored in the same order as they are declared.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.headerLayout = headerLayout;
    this.spacer = spacer;
    this.nameText = nameText;
    this.footerLayout = footerLayout;
    this.separator = separator;
    this.bannerLayout = bannerLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.actionLayout = actionLayout;
    this.actionDivider = actionDivider;
    this.menuBlock = menuBlock;
    this.priceText = priceText;
    this.emptyLayout = emptyLayout;
  }

  /**
   * Creates the binding with the default component from DataBindingUtil, the usual entry point
   * when no custom component is needed.
   */
  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null; inflateInternal inflates the fixed layout resource and returns the
   * binding attached to the new view tree.
   */
  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScrollContentBinding>inflateInternal(inflater, 2131559260, root, attachToRoot, component);
  }
}
