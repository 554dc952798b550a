/*
 * Exposes a search screen with an input field, clear, back, filter and search icons, separate
 * recent and result lists, an empty-state text, a title and a divider. It declares three bound
 * variables: the query, a loading flag and a module view model. Only the query has a setter here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class ModuleSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView clearButton;

  /**
   * Results and recent searches are two distinct lists, so each one needs its own adapter.
   */
  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView recentList;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView filterButton;

  @NonNull
  public final FrameLayout container;

  /**
   * The query accepts null through setQuery; the loading flag and the view model have no setter
   * here and are reachable only from subclasses.
   */
  @Bindable
  protected String query;

  /**
   * As a primitive boolean, this reads false until a subclass sets it.
   */
  @Bindable
  protected boolean loading;

  @Bindable
  protected ModuleViewModel moduleViewModel;

  /**
   * Three parameters are ImageViews and two are RecyclerViews, so the argument order decides which
   * view each field receives.
   */
  protected ModuleSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, ImageView clearButton, RecyclerView resultList, TextView titleText,
      ImageView searchIcon, RecyclerView recentList, EditText searchInput, View divider,
      ImageView backButton, ImageView filterButton, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.clearButton = clearButton;
    this.resultList = resultList;
    this.titleText = titleText;
    this.searchIcon = searchIcon;
    this.recentList = recentList;
    this.searchInput = searchInput;
    this.divider = divider;
    this.backButton = backButton;
    this.filterButton = filterButton;
    this.container = container;
  }

  public abstract void setQuery(@Nullable String query);
}
