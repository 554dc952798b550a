/*
 * Abstract binding for a composite list layout. It holds a header and a footer, a RecyclerView
 * with count, title and subtitle texts, an image, and separate empty, content and loading
 * containers. It binds no variables, so callers show the right state by changing the visibility of
 * emptyLayout, contentLayout and loadingLayout themselves. Instances come from the static inflate
 * methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MultiLayoutBinding extends ViewDataBinding {
    public final LinearLayout header;
    public final FrameLayout frame;
    public final RecyclerView list;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout footer;
    public final ImageView image;
    public final RelativeLayout emptyLayout;
    public final LinearLayout contentLayout;
    public final TextView countText;
    public final RelativeLayout loadingLayout;

    /**
     * The subclass passes every view in the same order as these parameters, and each one is stored
     * unchanged in its public final field.
     */
    protected MultiLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout header, FrameLayout frame, RecyclerView list, TextView titleText,
            TextView subtitleText, LinearLayout footer, ImageView image, RelativeLayout emptyLayout,
            LinearLayout contentLayout, TextView countText, RelativeLayout loadingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.frame = frame;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footer = footer;
        this.image = image;
        this.emptyLayout = emptyLayout;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.loadingLayout = loadingLayout;
    }

    /**
     * Uses the default DataBindingComponent.
     */
    public static MultiLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates this binding's layout resource and creates the concrete binding.
     * When attachToRoot is false, the caller must add the returned root view to a parent.
     */
    public static MultiLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, 2131559223, root, attachToRoot, bindingComponent);
    }
}
