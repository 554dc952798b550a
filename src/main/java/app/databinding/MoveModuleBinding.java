/*
 * Holds six parts of a module layout, including a nested ThreeColumnBinding, and two bindable
 * properties: a MoveModuleViewModel and a label string. No factories, setters or getters are
 * declared, so a concrete subclass and its creator supply and use all of them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.shopping.move.module.MoveModuleViewModel;

public abstract class MoveModuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout detailLayout;

  /**
   * This is a nested binding object, not a view; its views are reached through that binding's own
   * members.
   */
  @NonNull
  public final ThreeColumnBinding productView;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected MoveModuleViewModel moduleViewModel;

  @Bindable
  protected String label;

  /**
   * Views are stored by position. image and thumbnail are both image views, so their order must
   * stay matched with the caller's.
   */
  protected MoveModuleBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView image, @NonNull ShapeableImageView thumbnail,
      @NonNull ConstraintLayout container, @NonNull LinearLayout detailLayout,
      @NonNull ThreeColumnBinding productView, @NonNull TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.thumbnail = thumbnail;
    this.container = container;
    this.detailLayout = detailLayout;
    this.productView = productView;
    this.titleText = titleText;
  }
}
