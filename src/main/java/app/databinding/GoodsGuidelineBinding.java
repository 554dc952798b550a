/*
 * Abstract binding for a goods card laid out against a Guideline. It keeps the goods image, an
 * icon, title and subtitle text views, two label LinearLayouts with a Space, and an included
 * ListPanelBinding2 exposed as flexView. One nullable LorveTorData is the bound variable, readable
 * through getGoodsData.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.move.domain.models.goods.LorveTorData;

public abstract class GoodsGuidelineBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Space labelSpace;
    @NonNull
    public final LinearLayout labelView;
    /**
     * An included binding rather than a View, so its views are reached through this nested binding
     * object.
     */
    @NonNull
    public final ListPanelBinding2 flexView;
    @NonNull
    public final ShapeableImageView goodsImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout labelViewContainer;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subTitle;
    /**
     * Null until a subclass stores a value, so callers of getGoodsData must handle null.
     */
    @Nullable
    protected LorveTorData mGoodsData;

    protected GoodsGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline
        , Space labelSpace
        , LinearLayout labelView
        , ListPanelBinding2 flexView
        , ShapeableImageView goodsImage
        , ImageView iconImage
        , LinearLayout labelViewContainer
        , TextView title
        , TextView subTitle
        ) {
        // The superclass receives the root and local field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.labelSpace = labelSpace;
        this.labelView = labelView;
        this.flexView = flexView;
        this.goodsImage = goodsImage;
        this.iconImage = iconImage;
        this.labelViewContainer = labelViewContainer;
        this.title = title;
        this.subTitle = subTitle;
    }
    @Nullable
    public LorveTorData getGoodsData() {
        return mGoodsData;
    }
}
