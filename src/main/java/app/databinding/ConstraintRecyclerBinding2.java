/*
 * Exposes a constraint layout that holds a recycler list, three text views (title, subtitle and
 * count) and a divider. The views are passed in once through the constructor and never replaced.
 * The class declares no bound variables, so the owner fills the texts and supplies the list's
 * adapter directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ConstraintRecyclerBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  /**
   * Arguments must arrive in the declared order, because four parameters share a type and a swap
   * would still compile.
   */
  protected ConstraintRecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, RecyclerView itemList, TextView titleText,
      TextView subtitleText, TextView countText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.divider = divider;
  }
}
