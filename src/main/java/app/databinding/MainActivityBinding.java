/*
 * Extends ViewDataBinding directly and keeps the views itself. mapBindings fills an eight-slot
 * array, and the private constructor casts slots 1 to 7 into the public fields, clears the root's
 * tag, registers the binding on the root and requests a rebind. With no variables, a rebind only
 * clears the dirty flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.sytador.common.R;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainHeaderView;
import net.sytador.common.views.MainBottomView;
import net.sytador.common.views.option.OtherPopup;

/**
 * Binds main_activity, the WelteNor main screen: the root (slot 0) and the views found by id
 * (slots 1 to 7). It declares no variables.
 */
public class MainActivityBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot number is the index that the private constructor reads for that view, so the
        // two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
        sViewsWithIds.put(R.id.todays_view, 3);
        sViewsWithIds.put(R.id.floating_button, 4);
        sViewsWithIds.put(R.id.loading_image, 5);
        sViewsWithIds.put(R.id.main_dim_view, 6);
        sViewsWithIds.put(R.id.view_other_popup, 7);
    }

    @NonNull
    public final WelteNorMainHeaderView headerView;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final MainBottomView todaysView;
    @NonNull
    public final FloatingActionButton floatingButton;
    @NonNull
    public final ImageView loadingImage;
    @NonNull
    public final View mainDimView;
    @NonNull
    public final OtherPopup viewOtherPopup;

    private long mDirtyFlags = -1L;

    public MainActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observable fields, which is why
        // onFieldChange never has a change to report.
        super(bindingComponent, root, 0);
        // Each cast must match the view's class in main_activity, custom views included; a
        // mismatch throws ClassCastException when the binding is built.
        this.headerView = (WelteNorMainHeaderView) bindings[1];
        this.fragmentContainer = (FrameLayout) bindings[2];
        this.todaysView = (MainBottomView) bindings[3];
        this.floatingButton = (FloatingActionButton) bindings[4];
        this.loadingImage = (ImageView) bindings[5];
        this.mainDimView = (View) bindings[6];
        this.viewOtherPopup = (OtherPopup) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, because it schedules the first executeBindings.
        invalidateAll();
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
        // No variable belongs to this layout, so every id is reported as unhandled.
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
