/*
 * Holds the views of a menu item (a divider, an icon, a badge icon, a frame container and a
 * constraint root) along with a title, a subtitle, a selected flag and a MenuViewModel.
 * Implementing subclasses provide the title, subtitle and view model setters and turn those values
 * into view updates.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.menu.viewmodel.MenuViewModel;

public abstract class MenuItemBinding14 extends ViewDataBinding {
  public final View divider;

  public final ImageView iconView;

  public final ImageView badgeIcon;

  public final FrameLayout container;

  public final ConstraintLayout rootLayout;

  protected String mTitle;

  protected String mSubtitle;

  /**
   * Primitive, so it starts false; this class declares no setter for it.
   */
  protected boolean mSelected;

  protected MenuViewModel mViewModel;

  protected MenuItemBinding14(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView iconView, ImageView badgeIcon, FrameLayout container,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iconView = iconView;
    this.badgeIcon = badgeIcon;
    this.container = container;
    this.rootLayout = rootLayout;
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  public abstract void setViewModel(MenuViewModel viewModel);
}
