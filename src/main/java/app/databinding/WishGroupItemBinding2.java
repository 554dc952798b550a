/*
 * Holds the views of one wish group card and the WishGroup it shows. The views are a group layout,
 * four thumbnails, a count text, a frame and a footer. setWishGroup is left to a subclass, and
 * getWishGroup reads mWishGroup back; this class never writes that field, so the getter returns
 * null until a subclass stores a group.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.wish.WishGroup;

public abstract class WishGroupItemBinding2 extends ViewDataBinding {

    protected WishGroup mWishGroup;
    /**
     * Shares its type with footerLayout, so swapping those two constructor arguments compiles just
     * as an image swap does.
     */
    public final ConstraintLayout groupLayout;
    public final ShapeableImageView firstImage;
    public final ShapeableImageView secondImage;
    public final ShapeableImageView thirdImage;
    public final ShapeableImageView fourthImage;
    public final TextView countText;
    public final FrameLayout 제품넣어주는화면;
    public final ConstraintLayout footerLayout;

    /**
     * image1 to image4 go to firstImage to fourthImage in order, countText to countText and productFrame to
     * 제품넣어주는화면. All four images share a type, so order errors compile.
     */
    protected WishGroupItemBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout groupLayout, ShapeableImageView image1, ShapeableImageView image2, ShapeableImageView image3, ShapeableImageView image4, TextView countText, FrameLayout productFrame, ConstraintLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.groupLayout = groupLayout;
        this.firstImage = image1;
        this.secondImage = image2;
        this.thirdImage = image3;
        this.fourthImage = image4;
        this.countText = countText;
        this.제품넣어주는화면 = productFrame;
        this.footerLayout = footerLayout;
    }

    public abstract void setWishGroup(@Nullable WishGroup wishGroup);

    @Nullable
    public WishGroup getWishGroup() {
        return mWishGroup;
    }
}
