/*
 * Holds the views of a category tile (an image, a name text and its root layout) together with two
 * bound values, an image URL and a category view object. The setters are abstract, so a subclass
 * decides how each value reaches the views. The getters here return whatever the protected fields
 * hold, which is null until something is assigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CategoryItemBinding5 extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView categoryImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.widget.TextView nameView;
    protected String mImageUrl;
    protected net.sytador.common.weltenor.domain.models.WelteNorCategoryViewObject mCategory;

    protected CategoryItemBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.imageview.ShapeableImageView categoryImage
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryImage = categoryImage;
        this.rootLayout = rootLayout;
        this.nameView = nameView;
    }
    /**
     * Both setters accept null, so callers of the getters below must handle a null result.
     */
    public abstract void setImageUrl(@Nullable String imageUrl);
    public abstract void setCategory(@Nullable net.sytador.common.weltenor.domain.models.WelteNorCategoryViewObject category);

    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }

    @Nullable
    public net.sytador.common.weltenor.domain.models.WelteNorCategoryViewObject getCategory() {
        return mCategory;
    }
}
