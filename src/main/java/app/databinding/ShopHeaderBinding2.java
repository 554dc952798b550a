/*
 * Declares the typed view references of one shop header layout, including an ActionButtonsBinding
 * for an included layout, for the subclasses that the binding runtime creates. The protected
 * constructor passes the component, root and local field count up and assigns each reference once.
 * The static inflate methods are the entry point. The three-argument form takes the default
 * component from DataBindingUtil and delegates to the four-argument form, which inflates the
 * layout by its fixed id through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Every field is public final and set once in the constructor, so callers read the views directly
 * and cannot replace them.
 */
public abstract class ShopHeaderBinding2 extends ViewDataBinding {
  public final LinearLayout bottomLayout;

  public final TextView countView;

  public final LinearLayout contentLayout;

  public final View divider;

  public final LinearLayout headerLayout;

  public final TextView labelView;

  public final View overlay;

  public final TextView priceView;

  public final ScrollView scrollView;

  /**
   * Holds the binding of an included layout rather than a plain view; the views inside it are
   * reached through that binding's own fields.
   */
  public final ActionButtonsBinding includedItem;

  public final RelativeLayout toolbar;

  public final TextView dateView;

  public final TextView subtitleView;

  public final TextView titleView;

  public final ConstraintLayout rootLayout;

  /**
   * The parameter order differs from the field declaration order, so subclasses must pass views in
   * this parameter order.
   */
  protected ShopHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, ScrollView scrollView, TextView countView, LinearLayout contentLayout,
      TextView labelView, View divider, RelativeLayout toolbar, TextView priceView,
      TextView dateView, LinearLayout headerLayout, View overlay, ActionButtonsBinding includedItem,
      TextView subtitleView, TextView titleView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.scrollView = scrollView;
    this.countView = countView;
    this.contentLayout = contentLayout;
    this.labelView = labelView;
    this.divider = divider;
    this.toolbar = toolbar;
    this.priceView = priceView;
    this.dateView = dateView;
    this.headerLayout = headerLayout;
    this.overlay = overlay;
    this.includedItem = includedItem;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.rootLayout = rootLayout;
  }

  public static ShopHeaderBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ShopHeaderBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The type argument types the returned binding as ShopHeaderBinding2; because the layout id is
    // fixed, this method always inflates the same layout.
    return ViewDataBinding.<ShopHeaderBinding2>inflateInternal(inflater, 2131559261, root, attachToRoot, component);
  }
}
