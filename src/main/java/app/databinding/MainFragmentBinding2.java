/*
 * Abstract base that exposes five views of a fragment layout as public final fields. A subclass
 * sets them once through the protected constructor, and callers then read them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.sytador.common.views.HeaderView;
import net.sytador.common.views.MainBottomView;

public abstract class MainFragmentBinding2 extends ViewDataBinding {

    @NonNull
    public final MainBottomView bottomView;

    @NonNull
    public final HeaderView headerView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ImageButton topButton;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    protected MainFragmentBinding2(Object obj, View view, int i, MainBottomView mainBottomView, HeaderView headerView2, RecyclerView recyclerView, ImageButton imageButton, SwipeRefreshLayout swipeRefreshLayout) {
        // obj and i go to ViewDataBinding as the binding component and the count of observed local
        // fields.
        super(obj, view, i);
        this.bottomView = mainBottomView;
        this.headerView = headerView2;
        this.listView = recyclerView;
        this.topButton = imageButton;
        this.refreshLayout = swipeRefreshLayout;
    }
}
