/*
 * Holds a category RecyclerView, a back ImageButton, a StickyCategoryContainer and a
 * SwipeLayoutView from an inflated layout with no variables, so callers wire adapters and click
 * handlers through the fields. Both inflate overloads delegate to inflateInternal with one fixed
 * layout resource id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.main.home.StickyCategoryContainer;
import net.sytador.common.views.SwipeLayoutView;

public abstract class StickyCategoryBinding extends ViewDataBinding {

    public final RecyclerView categoryList;
    public final ImageButton backButton;
    /**
     * Typed as the app's StickyCategoryContainer rather than a plain View, so its own methods need
     * no cast.
     */
    public final StickyCategoryContainer stickyContainer;
    public final SwipeLayoutView swipeLayout;

    protected StickyCategoryBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                    final RecyclerView categoryList, final ImageButton backButton,
                                    final StickyCategoryContainer stickyContainer, final SwipeLayoutView swipeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryList = categoryList;
        this.backButton = backButton;
        this.stickyContainer = stickyContainer;
        this.swipeLayout = swipeLayout;
    }

    public static StickyCategoryBinding inflate(final LayoutInflater inflater,
                                                final ViewGroup root, final boolean attachToRoot) {
        // Passes the default component from DataBindingUtil, which is null unless the app set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StickyCategoryBinding inflate(final LayoutInflater inflater,
                                                final ViewGroup root, final boolean attachToRoot,
                                                final Object bindingComponent) {
        // With attachToRoot false, root supplies layout parameters without the view being added to
        // it.
        return inflateInternal(inflater, 2131559176, root, attachToRoot,
                bindingComponent);
    }
}
