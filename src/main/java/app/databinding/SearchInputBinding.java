/*
 * Exposes a search input row: an icon, a custom edit text, a filter container, a title and a
 * divider.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.filter.CustomEditText;

public abstract class SearchInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomEditText searchInput;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  /**
   * No bound variables are declared, so input handling and filter content are attached to these
   * final view fields by the owner.
   */
  protected SearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, CustomEditText searchInput, LinearLayout filterContainer, TextView titleText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.searchInput = searchInput;
    this.filterContainer = filterContainer;
    this.titleText = titleText;
    this.divider = divider;
  }
}
