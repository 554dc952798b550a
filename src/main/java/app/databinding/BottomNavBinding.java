/*
 * Binds a bottom navigation layout. It holds final references to its dividers, text, image, group
 * and container views, and two bound variables: badge count data and a BottomViewModel. Callers
 * create it through the inflate overloads, then hand in data with setBadgeCount and setViewModel.
 * Implementing subclasses decide how those values update the views, and getViewModel reads back
 * the stored model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.jsonentity.BadgeCountData;
import net.sytador.common.main.viewmodel.BottomViewModel;

public abstract class BottomNavBinding extends ViewDataBinding {
  public final View topDivider;

  public final View bottomDivider;

  public final TextView nameText;

  public final TextView countText;

  public final TextView titleText;

  public final TextView priceText;

  public final TextView descText;

  public final FrameLayout badgeContainer;

  public final ShapeableImageView profileImage;

  public final TextView menuText;

  public final TextView alertText;

  public final View dotView;

  public final ImageView arrowIcon;

  public final Group badgeGroup;

  public final ShapeableImageView iconImage;

  public final ShapeableImageView avatarImage;

  public final TextView badgeText;

  /**
   * Starts null and holds the badge data that an implementation of setBadgeCount stores.
   */
  protected BadgeCountData mBadgeCount;

  /**
   * Starts null, and getViewModel returns it unchanged, so callers must handle null until an
   * implementation stores a model.
   */
  protected BottomViewModel mViewModel;

  protected BottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, View bottomDivider, TextView nameText, TextView countText,
      TextView titleText, TextView priceText, TextView descText, FrameLayout badgeContainer,
      ShapeableImageView profileImage, TextView menuText, TextView alertText, View dotView,
      ImageView arrowIcon, Group badgeGroup, ShapeableImageView iconImage,
      ShapeableImageView avatarImage, TextView badgeText) {
    // The base constructor records the binding component, the root view and how many observable
    // local fields are tracked. The view fields are assigned after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.nameText = nameText;
    this.countText = countText;
    this.titleText = titleText;
    this.priceText = priceText;
    this.descText = descText;
    this.badgeContainer = badgeContainer;
    this.profileImage = profileImage;
    this.menuText = menuText;
    this.alertText = alertText;
    this.dotView = dotView;
    this.arrowIcon = arrowIcon;
    this.badgeGroup = badgeGroup;
    this.iconImage = iconImage;
    this.avatarImage = avatarImage;
    this.badgeText = badgeText;
  }

  public abstract void setBadgeCount(BadgeCountData badgeCount);

  public abstract void setViewModel(BottomViewModel viewModel);

  public BottomViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes DataBindingUtil's default component, which is null unless one was set, to the
   * four-argument overload.
   */
  public static BottomNavBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BottomNavBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The integer goes to inflateInternal as the layout resource to inflate. When attachToRoot is
    // true the new view is added to root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<BottomNavBinding>inflateInternal(inflater, 2131559181, root, attachToRoot, component);
  }
}
