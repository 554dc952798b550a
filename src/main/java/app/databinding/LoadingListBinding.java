/*
 * Abstract binding for a list screen with a RecyclerView, a progress bar and an empty-state text,
 * wrapped in a frame and a relative layout. It binds no variables, so callers switch between the
 * list, progress and empty text by changing those views. Instances come from the static inflate
 * methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadingListBinding extends ViewDataBinding {
    /**
     * Text meant for when the list has nothing to show.
     */
    public final TextView emptyText;
    public final FrameLayout frame;
    public final RelativeLayout layout;
    public final RecyclerView list;
    public final ProgressBar progress;

    protected LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView emptyText, FrameLayout frame, RelativeLayout layout,
            RecyclerView list, ProgressBar progress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.frame = frame;
        this.layout = layout;
        this.list = list;
        this.progress = progress;
    }

    /**
     * Uses the default binding component.
     */
    public static LoadingListBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates this binding's layout resource and returns the generated subclass
     * with every view field set. root supplies layout parameters, and the view is added to root
     * only if attachToRoot is true.
     */
    public static LoadingListBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, 2131559250, root, attachToRoot, bindingComponent);
    }
}
