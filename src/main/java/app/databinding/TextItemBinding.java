/*
 * Exposes six text views of an item layout (count, date, discount, price, subtitle and title). It
 * also declares a title string and a ModuleViewModel as binding variables, set through abstract
 * setters that a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class TextItemBinding extends ViewDataBinding {
  public final TextView countText;

  public final TextView dateText;

  public final TextView discountText;

  public final TextView priceText;

  public final TextView subtitleText;

  public final TextView titleText;

  protected String title;

  protected ModuleViewModel viewModel;

  /**
   * The six views are passed in the same order as the fields are declared, and subclasses must
   * keep it.
   */
  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countText, TextView dateText, TextView discountText, TextView priceText,
      TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.dateText = dateText;
    this.discountText = discountText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(ModuleViewModel viewModel);

  public abstract void setTitle(String title);
}
