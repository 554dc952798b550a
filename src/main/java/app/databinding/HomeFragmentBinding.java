/*
 * Extends ViewDataBinding directly and keeps its own view fields, so this one class both inflates
 * and binds home_fragment. The constructor maps five slots, copies the four views found by id into
 * final fields, tags the root and schedules one pass. With no variables, every pass only clears
 * the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.sytador.common.R;
import net.sytador.common.main.home.StickyCategoryContainer;

/**
 * Binds home_fragment, the home tab of the main screen: slot 0 the root, then the pull-to-refresh
 * layout, the deal list, the sticky category bar over it and the back-to-top button (found by id).
 * The layout has no variables.
 */
public class HomeFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the bindings index the constructor reads. Changing one without changing
        // the matching cast moves a view into the wrong field or throws ClassCastException.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_deal, 2);
        sViewsWithIds.put(R.id.sticky_category_container, 3);
        sViewsWithIds.put(R.id.top_button, 4);
    }

    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerDeal;
    public final StickyCategoryContainer stickyCategoryContainer;
    public final ImageView topButton;

    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x1. executeBindings clears
     * it to 0, after which hasPendingBindings is false until the next invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observable slots, which is why onFieldChange has nothing to track.
        super(bindingComponent, root, 0);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.recyclerDeal = (RecyclerView) bindings[2];
        this.stickyCategoryContainer = (StickyCategoryContainer) bindings[3];
        this.topButton = (ImageView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * DataBindingUtil picks the binding registered for home_fragment, and returning it as this
     * type casts it, so the layout must be mapped to this class.
     */
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.home_fragment, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
