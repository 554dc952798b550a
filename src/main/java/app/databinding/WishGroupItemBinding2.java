package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.wish.WishGroup;

/**
 * Group tile with four preview images, a count text and a frame. Only the wish group is a bound
 * variable.
 */
public abstract class WishGroupItemBinding2 extends ViewDataBinding {

    protected WishGroup mWishGroup;
    public final ConstraintLayout groupLayout;
    public final ShapeableImageView 이미지1;
    public final ShapeableImageView 이미지2;
    public final ShapeableImageView 이미지3;
    public final ShapeableImageView 이미지4;
    public final TextView 숫자텍스트;
    public final FrameLayout 제품넣어주는화면;
    public final ConstraintLayout footerLayout;

    /**
     * image1 to image4 go to 이미지1 to 이미지4 in order, countText to 숫자텍스트 and productFrame to
     * 제품넣어주는화면. All four images share a type, so order errors compile.
     */
    protected WishGroupItemBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout groupLayout, ShapeableImageView image1, ShapeableImageView image2, ShapeableImageView image3, ShapeableImageView image4, TextView countText, FrameLayout productFrame, ConstraintLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.groupLayout = groupLayout;
        this.이미지1 = image1;
        this.이미지2 = image2;
        this.이미지3 = image3;
        this.이미지4 = image4;
        this.숫자텍스트 = countText;
        this.제품넣어주는화면 = productFrame;
        this.footerLayout = footerLayout;
    }

    /**
     * A subclass implements this, and null is accepted.
     */
    public abstract void setWishGroup(@Nullable WishGroup wishGroup);
}
