/*
 * Base binding for a product card. It stores a badge image, a content ConstraintLayout, a
 * RecyclerView, and name and price texts as public finals. It declares no variables, setters or
 * inflate helpers.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ProductCardBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageView badge;
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView decoInfoRecycler;
    @androidx.annotation.NonNull
    public final android.widget.TextView goodsName;
    @androidx.annotation.NonNull
    public final android.widget.TextView goodsPrice;

    protected ProductCardBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView badge, androidx.constraintlayout.widget.ConstraintLayout content, androidx.recyclerview.widget.RecyclerView decoInfoRecycler
        , android.widget.TextView goodsName, android.widget.TextView goodsPrice
    ) {
        // Views are stored in parameter order after the base constructor records the root and the
        // field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.content = content;
        this.decoInfoRecycler = decoInfoRecycler;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
    }
}
