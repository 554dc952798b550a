/*
 * Abstract data-binding holder for a screen that combines a nested header binding, a loading
 * image, a category view, a pull-to-refresh container and a RecyclerView of modules. A concrete
 * generated subclass finds these views and passes them to the constructor, and it implements
 * setViewModel to bind MoveAldeVexViewModel values into them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.sytador.common.shopping.move.aldevex.MoveAldeVexCategoryView;
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveAldeVexViewModel;

public abstract class AldeVexBinding extends ViewDataBinding {
    /**
     * Holds the view model the subclass binds from; it stays null until setViewModel runs.
     */
    protected MoveAldeVexViewModel mViewModel;
    public final ItemInfoBinding2 header;
    public final ImageView loadingAnimation;
    public final MoveAldeVexCategoryView categoryView;
    public final RecyclerView rvModule;
    public final SwipeRefreshLayout refreshLayout;

    protected AldeVexBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ItemInfoBinding2 header, ImageView loadingAnimation, MoveAldeVexCategoryView categoryView,
            RecyclerView rvModule, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.loadingAnimation = loadingAnimation;
        this.categoryView = categoryView;
        this.rvModule = rvModule;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Callers set the view model after inflation, and the views show its data only from then on.
     */
    public abstract void setViewModel(MoveAldeVexViewModel viewModel);

}
