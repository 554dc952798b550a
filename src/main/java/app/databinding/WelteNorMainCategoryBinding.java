/*
 * An abstract binding for a category cell. The constructor stores four view references, and each
 * of the five bindable values has an abstract setter and a getter that returns the protected field
 * as stored. Every getter returns a boxed or reference type, so each can be null before its setter
 * has stored a value.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.weltenor.domain.models.WelteNorCategoryViewObject;
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel;

/**
 * Same views and first four variables as WelteNorCategoryItemBinding, but bound to a
 * WelteNorMainViewModel instead of a ModuleViewModel.
 */
public abstract class WelteNorMainCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView iconImage;

  @NonNull
  public final ShapeableImageView bannerImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView nameText;

  @Bindable
  protected String mCategoryName;

  @Bindable
  protected Integer mCategoryId;

  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected WelteNorCategoryViewObject mCategoryObject;

  @Bindable
  protected WelteNorMainViewModel mWeltenorMainViewModel;

  protected WelteNorMainCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView iconImage, ShapeableImageView bannerImage, ConstraintLayout container,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.bannerImage = bannerImage;
    this.container = container;
    this.nameText = nameText;
  }

  public abstract void setCategoryName(@Nullable String categoryName);

  public abstract void setCategoryId(@Nullable Integer categoryId);

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setCategoryObject(@Nullable WelteNorCategoryViewObject categoryObject);

  /**
   * The setter is spelled setWelteNorMainViewModel while the field is mWeltenorMainViewModel. Callers
   * must use the setter's exact casing.
   */
  public abstract void setWelteNorMainViewModel(@Nullable WelteNorMainViewModel weltenorMainViewModel);

  @Nullable
  public String getCategoryName() {
    return mCategoryName;
  }

  @Nullable
  public Integer getCategoryId() {
    // Returns a boxed Integer. Assigning a null result to an int throws NullPointerException, so
    // check for null first.
    return mCategoryId;
  }

  @Nullable
  public Boolean getSelected() {
    // Boolean.TRUE.equals(getSelected()) tests this value without risking a NullPointerException
    // on unboxing when it is null.
    return mSelected;
  }

  @Nullable
  public WelteNorCategoryViewObject getCategoryObject() {
    // Returns the stored view object reference, which is null until setCategoryObject has stored a
    // value.
    return mCategoryObject;
  }

  @Nullable
  public WelteNorMainViewModel getWelteNorMainViewModel() {
    // The getter follows the setter's casing and returns the field as stored, which is null until
    // a view model has been set.
    return mWeltenorMainViewModel;
  }
}
