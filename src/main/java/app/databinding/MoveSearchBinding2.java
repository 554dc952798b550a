/*
 * Exposes a layout with back and clear images, a container, a frame and a hint text. A search view
 * model and a keyword are passed in through abstract setters. The expanded flag has no setter, and
 * none of the three variables has a getter here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.shopping.move.srp.MoveSearchViewModel;

public abstract class MoveSearchBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView hintText;

  protected boolean expanded;

  protected MoveSearchViewModel searchViewModel;

  /**
   * Starts as null, like any object field.
   */
  protected String keyword;

  protected MoveSearchBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView clearButton, LinearLayout container, FrameLayout frame,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.container = container;
    this.frame = frame;
    this.hintText = hintText;
  }

  public abstract void setSearchViewModel(MoveSearchViewModel searchViewModel);

  public abstract void setKeyword(String keyword);
}
