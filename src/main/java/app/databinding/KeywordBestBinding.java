/*
 * Exposes a block with a recycler list, title, "more" and count texts inside a linear layout, plus
 * eleven bound variables for selection, keyword, display text, position, the item data and several
 * view models. No setters or getters are declared here, so concrete subclasses define how each
 * variable is assigned and when the views refresh.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.data.models.module.KeywordBestItem;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class KeywordBestBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView countText;

  /**
   * Every variable here is protected and has no accessor in this class, so it can be reached only
   * from a subclass.
   */
  @Bindable
  protected ModuleViewModel moduleViewModel;

  @Bindable
  protected boolean selected;

  @Bindable
  protected boolean expanded;

  @Bindable
  protected String keyword;

  @Bindable
  protected WishViewModel wishViewModel;

  @Bindable
  protected ClickVMEvent clickEvent;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  /**
   * As a primitive int, the position reads 0 until a subclass assigns it.
   */
  @Bindable
  protected int position;

  @Bindable
  protected KeywordBestItem keywordBestItem;

  @Bindable
  protected ClickViewModel clickViewModel;

  /**
   * The view arguments are stored in order, and three of them share the TextView type, so the
   * order of the arguments decides which text lands in which field.
   */
  protected KeywordBestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemList, TextView titleText, TextView moreText, LinearLayout container,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
    this.titleText = titleText;
    this.moreText = moreText;
    this.container = container;
    this.countText = countText;
  }
}
