/*
 * An abstract binding for a category cell. The constructor stores icon and banner
 * ShapeableImageViews, a ConstraintLayout container and a name TextView. Its five bindable values
 * change only through abstract setters, and no getters are declared, so subclasses and this
 * package are the only readers.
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

import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.weltenor.domain.models.WelteNorCategoryViewObject;

/**
 * Abstract binding for a category cell. It has the same views and first four variables as
 * WelteNorMainCategoryBinding, but takes a ModuleViewModel.
 */
public abstract class WelteNorCategoryItemBinding extends ViewDataBinding {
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

  /**
   * The boxed Integer and Boolean let the setters accept null as "not set". Code that unboxes
   * these values must check for null first, or it throws NullPointerException.
   */
  @Bindable
  protected Integer mCategoryId;

  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected WelteNorCategoryViewObject mCategoryObject;

  @Bindable
  protected ModuleViewModel mModuleViewModel;

  protected WelteNorCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView iconImage, ShapeableImageView bannerImage, ConstraintLayout container,
      TextView nameText) {
    // Only the component, root and observed-field count go upward; the four views stay in final
    // fields set once here.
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

  public abstract void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel);
}
