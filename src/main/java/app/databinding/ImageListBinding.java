package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds an image and a list and declares no variables.
 */
public abstract class ImageListBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final RecyclerView listView;

    protected ImageListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.listView = listView;
    }
}
