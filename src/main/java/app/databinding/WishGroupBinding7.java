/*
 * Holds fourteen views of a wish-group layout, among them a name EditText, a TextInputLayout, four
 * thumbnails and two icons, plus one bindable WishGroup. Data reaches the binding through
 * setWishGroup, which a concrete subclass implements. No getter or factory is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;

import net.sytador.common.domain.models.wish.WishGroup;

public abstract class WishGroupBinding7 extends ViewDataBinding {
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconA;

  @NonNull
  public final ImageView iconB;

  @NonNull
  public final ShapeableImageView thumbA;

  @NonNull
  public final ShapeableImageView thumbB;

  @NonNull
  public final ShapeableImageView thumbC;

  @NonNull
  public final ShapeableImageView thumbD;

  /**
   * This is a ConstraintLayout Group, so setting its visibility shows or hides every view it
   * references at once.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Null until assigned. With no getter declared, it is read only from subclass or same-package
   * code.
   */
  @Bindable
  protected WishGroup wishGroup;

  /**
   * Four ShapeableImageViews, two ImageViews and two ConstraintLayouts arrive by position. thumbA
   * to thumbD in particular must keep their order, or each image lands in the wrong slot.
   */
  protected WishGroupBinding7(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull EditText nameInput, @NonNull ConstraintLayout rootLayout,
      @NonNull View divider, @NonNull ImageView iconA, @NonNull ImageView iconB,
      @NonNull ShapeableImageView thumbA, @NonNull ShapeableImageView thumbB,
      @NonNull ShapeableImageView thumbC, @NonNull ShapeableImageView thumbD,
      @NonNull Group group, @NonNull TextInputLayout inputLayout, @NonNull TextView countText,
      @NonNull FrameLayout frame, @NonNull ConstraintLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.iconA = iconA;
    this.iconB = iconB;
    this.thumbA = thumbA;
    this.thumbB = thumbB;
    this.thumbC = thumbC;
    this.thumbD = thumbD;
    this.group = group;
    this.inputLayout = inputLayout;
    this.countText = countText;
    this.frame = frame;
    this.rootContainer = rootContainer;
  }

  /**
   * Declared only; the concrete subclass decides how the WishGroup reaches the fourteen views.
   */
  public abstract void setWishGroup(@Nullable WishGroup wishGroup);
}
