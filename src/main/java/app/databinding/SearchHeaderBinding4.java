/*
 * Binds a search header by toggling two views from the query text. The back button's visibility is
 * computed from whether the query is empty, and the container's from whether it is not. setQuery
 * records bit 0x1 and invalidateAll bit 0x8. executeBindings swaps the flags out under the lock
 * and, when either bit is set, recomputes both visibilities. The flag and view-model setters only
 * store their values.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.module.viewmodel.ModuleViewModel;

import app.binding.adapter.BindingAdapters;

public class SearchHeaderBinding4 extends ModuleSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Nine untagged views are located by id into slots 3 to 11. Slots 0 to 2 are the tagged
        // root, back button and container.
        sViewsWithIds.put(R.id.searchLayout, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.ivWishSearch, 6);
        sViewsWithIds.put(R.id.ivWishSelect, 7);
        sViewsWithIds.put(R.id.revWishSelect, 8);
        sViewsWithIds.put(R.id.tvKeywordTitle, 9);
        sViewsWithIds.put(R.id.bottomLayout, 10);
        sViewsWithIds.put(R.id.revKeyword, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SearchHeaderBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, covering indices 0 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SearchHeaderBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (ImageView) bindings[6]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[9]
            , (ImageView) bindings[8]
            , (RecyclerView) bindings[11]
            , (EditText) bindings[4]
            , (View) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags that mapBindings used to find these views.
        this.backButton.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For id 73, a null variable throws NullPointerException when unboxed to boolean. Unknown
        // ids return false.
        if (55 == variableId) {
            setQuery((String) variable);
        }
        else if (173 == variableId) {
            setViewModel((ModuleViewModel) variable);
        }
        else if (73 == variableId) {
            setFlag((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuery(@Nullable String Query) {
        this.query = Query;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies id 55, the same id that setVariable routes to this setter.
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    /**
     * Stores into the loading field only. No dirty bit is set, no rebind is requested, and
     * executeBindings here does not read the field.
     */
    public void setFlag(boolean Flag) {
        this.loading = Flag;
    }
    /**
     * Like setFlag, it keeps the value in moduleViewModel without setting a dirty bit or
     * requesting a rebind.
     */
    public void setViewModel(@Nullable ModuleViewModel ViewModel) {
        this.moduleViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String query = this.query;
        boolean androidTextTextUtilsIsEmptyQuery = false;
        boolean queryNotEmpty = false;

        // 0x9 is a query change (0x1) or a full invalidate (0x8). TextUtils.isEmpty treats null
        // and zero-length text alike. So for a null or empty query the back button gets
        // toVisibility(true) and the container gets toVisibility(false); any non-empty query
        // reverses both.
        if ((dirtyFlags & 0x9L) != 0) {
                androidTextTextUtilsIsEmptyQuery = TextUtils.isEmpty(query);
                queryNotEmpty = !androidTextTextUtilsIsEmptyQuery;
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            this.backButton.setVisibility(BindingAdapters.toVisibility(androidTextTextUtilsIsEmptyQuery));
            this.container.setVisibility(BindingAdapters.toVisibility(queryNotEmpty));
        }
    }
}
