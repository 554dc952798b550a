/*
 * Binds one category entry to a single text view that is also the root, and reports clicks on it
 * to a menu view model. setCategoryData, setCount and setMenuViewModel store their values and set
 * bits 0x1, 0x2 and 0x4; invalidateAll sets 0x8. The text is rebound on 0x1 or 0x8, and the click
 * listener is attached only on 0x8. The click handler reads the three stored values when the click
 * happens, so a count or view model set later is used without a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.GoodsClickListener;
import net.sytador.common.data.models.jsonentity.ContentsMainCategoryDataList;
import net.sytador.common.menu.viewmodel.MenuViewModel;

public class GdlcItemBinding extends CategoryMenuBinding implements GoodsClickListener.ClickListener  {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final TextView nameView;
    // listeners
    private final View.OnClickListener mCallback;

    public GdlcItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the text view is itself the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View retView) {
        ContentsMainCategoryDataList.GdlcData gdlcData = this.categoryData;
        Integer count = this.count;
        MenuViewModel menuViewModel = this.menuViewModel;

        if (menuViewModel != null) {
            // safeUnbox turns a null count into 0, so a click before setCount reports 0; with no
            // view model set, the click does nothing.
            menuViewModel.onLargeClick(gdlcData, ViewDataBinding.safeUnbox(count));
        }
    }

    // Methods
    @Override
    public void setCount(@Nullable Integer Count) {
        this.count = Count;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setCategoryData(@Nullable ContentsMainCategoryDataList.GdlcData CategoryData) {
        this.categoryData = CategoryData;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ContentsMainCategoryDataList.GdlcData categoryData = this.categoryData;

        String gdlcDataGdlcName20 = null;
        // 0x9 is category data or full invalidation; for example setCount alone gives 0x2, and 0x2
        // & 0x9 is zero, so the text is left as it is.
        if ((dirtyFlags & 0x9L) != 0) {
            // read categoryData != null ? categoryData.gdlcName : null
            if (categoryData != null) {
                // A null category leaves the name null, so the text view is cleared.
                gdlcDataGdlcName20 = categoryData.gdlcName;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, gdlcDataGdlcName20);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on full invalidation, which the constructor triggers once.
            this.nameView.setOnClickListener(mCallback);
        }
    }

    @Override
    public void setMenuViewModel(@Nullable MenuViewModel MenuViewModel) {
        this.menuViewModel = MenuViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (94 == variableId) {
            setCategoryData((ContentsMainCategoryDataList.GdlcData) variable);
        }
        else if (51 == variableId) {
            setCount((Integer) variable);
        }
        else if (173 == variableId) {
            setMenuViewModel((MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private GdlcItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // The root comes from slot 0 and no view is passed to the parent, so nameView is both the
        // bound text and the click target.
        this.nameView = (TextView) bindings[0];
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new GoodsClickListener(this, 1);
        invalidateAll();
    }
}
