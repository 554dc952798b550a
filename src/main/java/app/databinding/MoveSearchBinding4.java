/*
 * Holds five views for a move-search layout and three bindable values: a selected flag, a keyword
 * and a MoveSearchViewModel. Subclasses supply setKeyword and setViewModel. selected has no setter
 * here, and there is no inflate method, so instances come through a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.shopping.move.srp.MoveSearchViewModel;

public abstract class MoveSearchBinding4 extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout chipList;

  @NonNull
  public final View footer;

  /**
   * As a Java boolean field, selected starts as false.
   */
  @Bindable
  protected boolean selected;

  @Bindable
  protected String keyword;

  @Bindable
  protected MoveSearchViewModel viewModel;

  protected MoveSearchBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, FrameLayout container, TextView title, LinearLayout chipList, View footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.container = container;
    this.title = title;
    this.chipList = chipList;
    this.footer = footer;
  }

  public abstract void setKeyword(@Nullable String keyword);

  public abstract void setViewModel(@Nullable MoveSearchViewModel viewModel);
}
