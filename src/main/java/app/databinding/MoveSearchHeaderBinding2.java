/*
 * Abstract holder for the main search header. The protected constructor stores twenty-four views
 * passed in a fixed order. Four bindable variables live in protected fields that the subclass's
 * abstract setters fill and the getters return. The static inflate methods build the binding for
 * main_search_header.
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
import net.sytador.common.jsonentity.BadgeCountData;
import net.sytador.common.main.viewmodel.ClickViewModel;

/**
 * Main header (logo, search box with input, home, mic, scan, cart and Q:Post buttons with their
 * badges), inflated by MainHeaderView. The views are the ones CartBadgeBinding2 hands in, in its
 * order.
 */
public abstract class MoveSearchHeaderBinding2 extends ViewDataBinding {
  /**
   * Seven ImageButton fields share one type, so the constructor's parameter order alone decides
   * which button each field holds.
   */
  @NonNull
  public final android.widget.ImageButton backButton;

  /**
   * Likewise, seven TextView fields share a type, so a swapped argument still compiles and puts
   * text on the wrong view.
   */
  @NonNull
  public final android.widget.TextView textCart;

  @NonNull
  public final android.widget.ImageButton micButton;

  @NonNull
  public final android.widget.ImageButton searchButton;

  @NonNull
  public final android.widget.ImageButton shopCartButton;

  @NonNull
  public final android.widget.ImageButton scanButton;

  @NonNull
  public final android.widget.TextView textQPost;

  @NonNull
  public final android.widget.FrameLayout textCartContainer;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.ImageView iconQPostBar;

  @NonNull
  public final android.widget.FrameLayout textQPostContainer;

  @NonNull
  public final android.widget.ImageButton homeButton;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final android.widget.ImageView logoImage;

  @NonNull
  public final View searchBox;

  /**
   * The only EditText, so reading what the user typed goes through this field.
   */
  @NonNull
  public final android.widget.EditText searchInput;

  @NonNull
  public final View searchOverlay;

  @NonNull
  public final android.widget.TextView textCartBadge;

  @NonNull
  public final android.widget.TextView textQPostBadge;

  /**
   * cartContainer, textCartContainer and textQPostContainer are the three FrameLayout fields, and
   * they too are told apart only by argument position.
   */
  @NonNull
  public final android.widget.FrameLayout cartContainer;

  @NonNull
  public final android.widget.ImageButton closeButton;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final android.widget.TextView hintText;

  @NonNull
  public final android.widget.TextView subText;

  /**
   * Two of the four bindable fields carry an m prefix (mBadgeCount, mPresenter) and two do not
   * (label, clickViewModel), so code reaching them by name must use them as written.
   */
  @Bindable
  protected BadgeCountData mBadgeCount;

  @Bindable
  protected ConfigManager mPresenter;

  @Bindable
  protected String label;

  @Bindable
  protected ClickViewModel clickViewModel;

  protected MoveSearchHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton backButton, android.widget.TextView textCart,
      android.widget.ImageButton micButton, android.widget.ImageButton searchButton,
      android.widget.ImageButton shopCartButton, android.widget.ImageButton scanButton,
      android.widget.TextView textQPost, android.widget.FrameLayout textCartContainer,
      android.widget.TextView titleText, android.widget.ImageView iconQPostBar,
      android.widget.FrameLayout textQPostContainer, android.widget.ImageButton homeButton,
      View bottomLine, android.widget.ImageView logoImage, View searchBox,
      android.widget.EditText searchInput, View searchOverlay,
      android.widget.TextView textCartBadge, android.widget.TextView textQPostBadge,
      android.widget.FrameLayout cartContainer, android.widget.ImageButton closeButton,
      View dividerTop, android.widget.TextView hintText, android.widget.TextView subText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.textCart = textCart;
    this.micButton = micButton;
    this.searchButton = searchButton;
    this.shopCartButton = shopCartButton;
    this.scanButton = scanButton;
    this.textQPost = textQPost;
    this.textCartContainer = textCartContainer;
    this.titleText = titleText;
    this.iconQPostBar = iconQPostBar;
    this.textQPostContainer = textQPostContainer;
    this.homeButton = homeButton;
    this.bottomLine = bottomLine;
    this.logoImage = logoImage;
    this.searchBox = searchBox;
    this.searchInput = searchInput;
    this.searchOverlay = searchOverlay;
    this.textCartBadge = textCartBadge;
    this.textQPostBadge = textQPostBadge;
    this.cartContainer = cartContainer;
    this.closeButton = closeButton;
    this.dividerTop = dividerTop;
    this.hintText = hintText;
    this.subText = subText;
  }

  /**
   * Whether a new value triggers a rebind is up to the subclass.
   */
  public abstract void setBadgeCount(@Nullable BadgeCountData badgeCount);

  /**
   * Each getter returns its stored field directly, or null before the matching setter has stored a
   * value.
   */
  @Nullable
  public BadgeCountData getBadgeCount() {
    return mBadgeCount;
  }

  public abstract void setPresenter(@Nullable ConfigManager presenter);

  @Nullable
  public ConfigManager getPresenter() {
    return mPresenter;
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return label;
  }

  public abstract void setClickViewModel(@Nullable ClickViewModel clickViewModel);

  @Nullable
  public ClickViewModel getClickViewModel() {
    return clickViewModel;
  }

  @NonNull
  public static MoveSearchHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MoveSearchHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Goes through ViewDataBinding.inflateInternal with the main_search_header layout from the
    // app's R class; component may be null.
    return ViewDataBinding.<MoveSearchHeaderBinding2>inflateInternal(inflater, app.R.layout.main_search_header, root, attachToRoot, component);
  }
}
