/*
 * Binds a banner section layout. mapBindings finds eleven views; the constructor passes nine of
 * them to the base binding and keeps the root and the title view itself, then invalidateAll
 * schedules the first pass. setTitle stores a string, marks dirty bit 0x2 and requests a rebind.
 * executeBindings then copies that string into titleView and shows or hides pagerContainer. The
 * dirty bits are the only state shared between the setters and executeBindings, and every access
 * to them is made inside synchronized(this).
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.CircleIndicator;
import net.sytador.common.views.LoopViewPager;

public class HomeBannerSectionBinding extends BannerPagerBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewIdMap;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 to 2 (root, pager container, title
        // view) are absent, so mapBindings fills them without this map.
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(2131362051, 3);
        sViewIdMap.put(2131362048, 4);
        sViewIdMap.put(2131362069, 5);
        sViewIdMap.put(2131362070, 6);
        sViewIdMap.put(2131362073, 7);
        sViewIdMap.put(2131362075, 8);
        sViewIdMap.put(2131362072, 9);
        sViewIdMap.put(2131362074, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleView;

    public HomeBannerSectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the size of the bindings array, one slot for each index from 0 to 10 used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewIdMap));
    }
    private HomeBannerSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleIndicator) bindings[4]
            , (LoopViewPager) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // Drops the tags that were used to look these views up, now that the fields hold them.
        this.pagerContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit. It falls inside the 0xa mask that
                // executeBindings tests, so the first pass sets both the text and the visibility.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids not listed return false. A value of the wrong type for a listed id throws
        // ClassCastException.
        if (1 == variableId) {
            setSubtitle((String) variable);
        }
        else if (24 == variableId) {
            setTitle((String) variable);
        }
        else if (173 == variableId) {
            setViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubtitle(@Nullable String Subtitle) {
        // Only stores the value; it sets no dirty bit and requests no rebind.
        this.title = Subtitle;
    }

    public void setTitle(@Nullable String Title) {
        // Bit 0x2 plus requestRebind make the next pass apply this value. Example:
        // setTitle("Sale") leaves 0x2 set, and 0x2 & 0xa is nonzero, so titleView shows "Sale" and
        // pagerContainer is VISIBLE; setTitle(null) makes it GONE.
        this.subtitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ViewModel) {
        // Stored without marking any dirty bit, and executeBindings does not read it.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is zero, so no observable fields are registered and there is no
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter running during the pass
            // marks fresh bits for the next pass and they are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.subtitle;
        boolean titleJavaLangObjectNull = false;
        int titleVisibility = 0;

        if ((dirtyFlags & 0xaL) != 0) {
                // True when the value is non-null.
                titleJavaLangObjectNull = (title) != (null);
            if ((dirtyFlags & 0xaL) != 0) {
                if(titleJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // the pager container is only shown while a title is set
            titleVisibility = ((titleJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are touched only when bit 0x2 or 0x8 is set; a pass with neither bit leaves them
        // as they are.
        if ((dirtyFlags & 0xaL) != 0) {
            this.pagerContainer.setVisibility(titleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
