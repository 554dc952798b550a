/*
 * Holds references to a RecyclerView list and an image view for a layout that has no bound
 * variables declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageListBinding extends ViewDataBinding {
    public final ImageView cvViewMore;
    public final RecyclerView rvShopList;

    protected ImageListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cvViewMore, RecyclerView rvShopList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvViewMore = cvViewMore;
        this.rvShopList = rvShopList;
    }
}
