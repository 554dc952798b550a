/*
 * Binds a search filter row in which a loading flag switches the text colours and start drawables
 * of a name view and a value view. setLoading stores the flag, sets a dirty bit and requests a
 * rebind. executeBindings copies and clears the bits, then picks one colour and one drawable per
 * view for the current state. The constructor calls invalidateAll, so the first bind applies the
 * flag's value at that time. Three more views are located by id and passed to the base class, but
 * this class does not bind them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SearchFilterBindingImpl extends SearchViewBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray sparseIds = new SparseIntArray();
    static {;
        // Fills slots 3 to 5 of the mapBindings array, found by id instead of by binding tag.
        sparseIds.put(R.id.search_filter_spacer_frame, 3);
        sparseIds.put(R.id.search_filter_arrow_view, 4);
        sparseIds.put(R.id.search_filter_indicator_view, 5);
    }
    private final ConstraintLayout root;
    private final TextView nameView;
    private final TextView valueView;
    /**
     * Bits: 0x1 loading and 0x4 full rebind; nothing here sets 0x2.
     */
    private long dirtyFlags = -1;

    public SearchFilterBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Six slots: 0 root, 1 name view, 2 value view, 3 to 5 the views listed in sparseIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, includedLayouts, sparseIds));
    }

    private SearchFilterBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // The base class receives slot 4, then 3, then 5, and this order must match its parameter
        // list.
        super(dataBindingComponent, view, 0
    , (android.view.View) objects[4]
    , (android.view.View) objects[3]
    , (android.view.View) objects[5]
        );
        this.root = (ConstraintLayout) objects[0];
        this.root.setTag(null);
        this.nameView = (TextView) objects[1];
        this.nameView.setTag(null);
        this.valueView = (TextView) objects[2];
        this.valueView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            // setLoading takes a primitive, so passing a null Boolean here throws a
            // NullPointerException on unboxing.
            setLoading((java.lang.Boolean) variable);
        }
        else if (173 == variableId) {
            setViewModel((net.sytador.common.searchresult.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean loading) {
        this.mLoading = loading;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.common.searchresult.SearchViewModel viewModel) {
        // Only stores the reference: no dirty bit or notification follows, and executeBindings
        // does not read it.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setLoading that runs during the bind sets a
        // new bit rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean loading = this.mLoading;
        int nameViewTextColor = 0;
        android.graphics.drawable.Drawable valueViewDrawableStart = null;
        android.graphics.drawable.Drawable nameViewDrawableStart = null;
        int valueViewTextColor = 0;

        // 0x5 covers a loading change or a full rebind, so both views are refreshed after any
        // setLoading call.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(loading) {
                        dirtyFlags |= 0x550L;
                }
                else {
                        dirtyFlags |= 0x2a8L;
                }
            }

                // Both views draw on the same two colour resources in opposite order: while
                // loading, the name view takes the first id and the value view the second; when
                // not loading the two are swapped.
                nameViewTextColor = loading ? ViewDataBinding.getColorFromResource(nameView, 2131099776) : ViewDataBinding.getColorFromResource(nameView, 2131099653);
                // Each view has its own pair of drawable ids, chosen by the same flag.
                valueViewDrawableStart = loading ? AppCompatResources.getDrawable(valueView.getContext(), 2131231857) : AppCompatResources.getDrawable(valueView.getContext(), 2131231854);
                valueViewTextColor = loading ? ViewDataBinding.getColorFromResource(valueView, 2131099653) : ViewDataBinding.getColorFromResource(valueView, 2131099776);
                nameViewDrawableStart = loading ? AppCompatResources.getDrawable(nameView.getContext(), 2131231400) : AppCompatResources.getDrawable(nameView.getContext(), 2131231401);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Colours and drawables are applied in one block, so both views always show the same
            // loading state.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.nameView, nameViewDrawableStart);
            this.nameView.setTextColor(nameViewTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.valueView, valueViewDrawableStart);
            this.valueView.setTextColor(valueViewTextColor);
        }
    }
}
