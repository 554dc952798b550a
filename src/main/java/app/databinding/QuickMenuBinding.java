/*
 * Exposes a four-tab quick menu (home, search, cart and my), where each tab is a constraint layout
 * holding an icon and a label. Each tab contributes three views, which gives twelve final fields.
 * There are no bound variables, so selection state and click handling are applied to these views
 * from outside.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class QuickMenuBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconHome;

  @NonNull
  public final AppCompatImageView iconSearch;

  @NonNull
  public final AppCompatImageView iconCart;

  @NonNull
  public final AppCompatImageView iconMy;

  @NonNull
  public final ConstraintLayout tabHome;

  @NonNull
  public final ConstraintLayout tabSearch;

  @NonNull
  public final ConstraintLayout tabCart;

  @NonNull
  public final ConstraintLayout tabMy;

  @NonNull
  public final AppCompatTextView labelHome;

  @NonNull
  public final AppCompatTextView labelSearch;

  @NonNull
  public final AppCompatTextView labelCart;

  @NonNull
  public final AppCompatTextView labelMy;

  /**
   * Parameters are grouped by kind rather than by tab, four icons, then four tabs, then four
   * labels, and each group follows the same home, search, cart, my order.
   */
  protected QuickMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconHome, AppCompatImageView iconSearch, AppCompatImageView iconCart,
      AppCompatImageView iconMy, ConstraintLayout tabHome, ConstraintLayout tabSearch,
      ConstraintLayout tabCart, ConstraintLayout tabMy, AppCompatTextView labelHome,
      AppCompatTextView labelSearch, AppCompatTextView labelCart, AppCompatTextView labelMy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconHome = iconHome;
    this.iconSearch = iconSearch;
    this.iconCart = iconCart;
    this.iconMy = iconMy;
    this.tabHome = tabHome;
    this.tabSearch = tabSearch;
    this.tabCart = tabCart;
    this.tabMy = tabMy;
    this.labelHome = labelHome;
    this.labelSearch = labelSearch;
    this.labelCart = labelCart;
    this.labelMy = labelMy;
  }
}
