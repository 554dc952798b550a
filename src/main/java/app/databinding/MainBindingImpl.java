/*
 * Implements the wish list binding. A static table maps layout ids to slots in a 14-entry array
 * that mapBindings fills, and the constructor casts each slot to its field. One dirty bit tracks
 * isEnabled: setEnabled and invalidateAll set it and request a rebind, and executeBindings clears
 * it, pushes the value onto the tab strip and then runs the nested banner binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import net.sytador.common.R;
import net.sytador.common.views.HeaderView;
import net.sytador.common.views.MainBottomView;

/**
 * Binds activity_wishlist. Slot 1 (contentFrame, tag binding_1) holds the guest banner include
 * (slot 2); the other views are found by id. isEnabled (logged in) turns the tabs on or off.
 */
public class MainBindingImpl extends MainBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the content frame, contains one included layout whose binding goes into slot 2.
        // The 14 is the size of the slot array, from the root at 0 to the bottom view at 13.
        sIncludes = new IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[] {"layout_guest_banner"}, new int[] {2},
                new int[] {R.layout.layout_guest_banner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar, 5);
        sViewsWithIds.put(R.id.banner_frame, 6);
        sViewsWithIds.put(R.id.search_layout, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.tab_container, 9);
        sViewsWithIds.put(R.id.count_text, 10);
        sViewsWithIds.put(R.id.tabs, 11);
        sViewsWithIds.put(R.id.pager, 12);
        sViewsWithIds.put(R.id.bottom_view, 13);
    }

    /**
     * Starts with all bits set, so the binding counts as pending before its first bind. Bit 0x1 is
     * the isEnabled flag.
     */
    private long mDirtyFlags = -1L;

    public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HeaderView) bindings[3], (AppBarLayout) bindings[4],
                (CollapsingToolbarLayout) bindings[5], (FrameLayout) bindings[1],
                (NavigationBinding) bindings[2], (FrameLayout) bindings[6], (LinearLayout) bindings[7],
                (TextView) bindings[8], (LinearLayout) bindings[9], (TextView) bindings[10],
                (TabLayout) bindings[11], (ViewPager2) bindings[12], (MainBottomView) bindings[13]);
        // The layout tags are needed only while mapBindings finds these views. Clearing them
        // afterwards leaves the tag free for other use.
        this.contentFrame.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Makes this binding the banner's container, so the banner's own rebind requests run
        // inside this binding's pass.
        setContainedBinding(this.navigation);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        this.mIsEnabled = isEnabled;
        // The value is stored first, then bit 0x1 is set under the same lock that executeBindings
        // takes. A bind that runs after this request therefore sees the new value.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all flags with just 0x1, then invalidates the banner too, so both re-run on
            // the next bind.
            mDirtyFlags = 0x1L;
        }
        navigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no local flags, pending work can still come from the banner binding.
        return navigation.hasPendingBindings();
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
        long dirtyFlags;
        // The flags are copied and cleared in one locked step. A setEnabled that arrives during
        // binding sets the bit again and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Example: setEnabled(false) sets bit 0x1, and this pass disables the tab strip.
            tabs.setEnabled(mIsEnabled);
        }
        executeBindingsOn(navigation);
    }
}
