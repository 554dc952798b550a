/*
 * Abstract base for a search bar binding with left and right icons, a close icon, a frame, a
 * container and a hint text view. It also stores a keyword, a search view model and an enabled
 * value. Setters are declared only for the keyword and the view model; a subclass implements them
 * and binds the views.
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

public abstract class MoveSearchBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView hint;

  protected String keyword;

  protected MoveSearchViewModel searchViewModel;

  /**
   * No setter for this flag is declared in this class.
   */
  protected boolean enabled;

  protected MoveSearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconLeft, ImageView iconRight, LinearLayout container, ImageView closeIcon,
      FrameLayout frame, TextView hint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.container = container;
    this.closeIcon = closeIcon;
    this.frame = frame;
    this.hint = hint;
  }

  public abstract void setKeyword(String keyword);

  public abstract void setSearchViewModel(MoveSearchViewModel searchViewModel);
}
