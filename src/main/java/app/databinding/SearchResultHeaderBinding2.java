/*
 * Holds twenty-three views of a search result header layout and seven bindable values: three
 * boolean flags, badge counts, a ConfigManager, a header view and a search view model. The flag
 * setters are abstract and paired with concrete getters that read the stored fields, and two
 * inflate methods create the layout with its binding. Among the views only toolbar may be null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.util2.ConfigManager;

public abstract class SearchResultHeaderBinding2 extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.ImageButton shareButton;

  @NonNull
  public final android.widget.ImageButton filterButton;

  @NonNull
  public final android.widget.TextView countText;

  @NonNull
  public final android.widget.ImageButton sortButton;

  @NonNull
  public final android.widget.ImageButton viewToggleButton;

  @NonNull
  public final android.widget.ImageButton cartButton;

  @NonNull
  public final android.widget.TextView emptyText;

  @NonNull
  public final android.widget.ImageButton closeButton;

  @NonNull
  public final android.widget.ImageButton searchButton;

  @NonNull
  public final android.widget.FrameLayout contentFrame;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.ImageView logo;

  @NonNull
  public final android.view.View overlay;

  /**
   * startGuide and endGuide are ConstraintLayout guidelines, which position other views but draw
   * nothing.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline startGuide;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline endGuide;

  @NonNull
  public final android.widget.ProgressBar loadingBar;

  @NonNull
  public final android.widget.TextView priceText;

  @NonNull
  public final android.widget.ImageView thumbnail;

  /**
   * toolbar is the only nullable view, so code touching it must check for null first.
   */
  @Nullable
  public final androidx.constraintlayout.widget.ConstraintLayout toolbar;

  /**
   * relationView and titleText are app-specific view types, passed in like the platform views and
   * held in final fields.
   */
  @NonNull
  public final net.sytador.common.module.view.FilterRelationView relationView;

  @NonNull
  public final net.sytador.common.views.AutoSizeTextView titleText;

  @NonNull
  public final android.widget.ImageView iconView;

  /**
   * The three flags are primitive booleans, so they read false until set and their getters never
   * return null.
   */
  @Bindable
  protected boolean mVisible;

  @Bindable
  protected boolean mPromoted;

  @Bindable
  protected boolean mSponsored;

  /**
   * The object-valued bindables start null until their setters store a value.
   */
  @Bindable
  protected net.sytador.common.jsonentity.BadgeCountData mBadgeCount;

  @Bindable
  protected ConfigManager mTabInfo;

  @Bindable
  protected net.sytador.common.views.HeaderView mHeaderView;

  @Bindable
  protected net.sytador.common.searchresult.SearchViewModel mSearchModel;

  protected SearchResultHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View divider, android.widget.ImageButton shareButton,
      android.widget.ImageButton filterButton, android.widget.TextView countText,
      android.widget.ImageButton sortButton, android.widget.ImageButton viewToggleButton,
      android.widget.ImageButton cartButton, android.widget.TextView emptyText,
      android.widget.ImageButton closeButton, android.widget.ImageButton searchButton,
      android.widget.FrameLayout contentFrame, android.widget.TextView subtitle,
      android.widget.ImageView logo, android.view.View overlay,
      androidx.constraintlayout.widget.Guideline startGuide,
      androidx.constraintlayout.widget.Guideline endGuide, android.widget.ProgressBar loadingBar,
      android.widget.TextView priceText, android.widget.ImageView thumbnail,
      androidx.constraintlayout.widget.ConstraintLayout toolbar,
      net.sytador.common.module.view.FilterRelationView relationView,
      net.sytador.common.views.AutoSizeTextView titleText, android.widget.ImageView iconView) {
    // Views are stored in declared order; each argument maps to the field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.shareButton = shareButton;
    this.filterButton = filterButton;
    this.countText = countText;
    this.sortButton = sortButton;
    this.viewToggleButton = viewToggleButton;
    this.cartButton = cartButton;
    this.emptyText = emptyText;
    this.closeButton = closeButton;
    this.searchButton = searchButton;
    this.contentFrame = contentFrame;
    this.subtitle = subtitle;
    this.logo = logo;
    this.overlay = overlay;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.loadingBar = loadingBar;
    this.priceText = priceText;
    this.thumbnail = thumbnail;
    this.toolbar = toolbar;
    this.relationView = relationView;
    this.titleText = titleText;
    this.iconView = iconView;
  }

  /**
   * Abstract setter; getVisible reads back mVisible, so it reflects a value only after an
   * implementation has stored it.
   */
  public abstract void setVisible(boolean visible);

  public boolean getVisible() {
    return mVisible;
  }

  /**
   * Same pattern as setVisible: the getter reads mPromoted directly.
   */
  public abstract void setPromoted(boolean promoted);

  public boolean getPromoted() {
    return mPromoted;
  }

  /**
   * Same pattern again for mSponsored.
   */
  public abstract void setSponsored(boolean sponsored);

  public boolean getSponsored() {
    return mSponsored;
  }

  /**
   * Each object setter is annotated to accept null.
   */
  public abstract void setBadgeCount(@Nullable net.sytador.common.jsonentity.BadgeCountData badgeCount);

  public abstract void setTabInfo(@Nullable ConfigManager tabInfo);

  public abstract void setHeaderView(@Nullable net.sytador.common.views.HeaderView headerView);

  public abstract void setSearchModel(@Nullable net.sytador.common.searchresult.SearchViewModel searchModel);

  /**
   * Convenience overload using DataBindingUtil's default component.
   */
  @NonNull
  public static SearchResultHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the fixed layout resource; with attachToRoot false, root only supplies layout
   * parameters and the caller adds the view itself.
   */
  @NonNull
  public static SearchResultHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultHeaderBinding2>inflateInternal(inflater, 2131559175, root, attachToRoot, component);
  }
}
