/*
 * Binds a search filter layout whose title, two labels and container follow two boolean states:
 * the value given to setLoading and the value given to setEnabledState. setVariable routes numeric
 * ids to typed setters. Only those two setters mark dirty bits, announce a property change and
 * request a rebind; the other setters just store their value. executeBindings takes a snapshot of
 * mDirtyFlags and clears it under the lock, then recomputes only the groups whose bits are set.
 * The container background and title color follow the loading state, while the title text and both
 * label colors follow the search-open state.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FilterSearchBinding2 extends SearchFilterBinding3 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // Each entry sends a key to a slot of the 12-slot array that mapBindings fills, here slots
        // 5 to 11; slot 0 is the root, and slots 1 to 4 are absent from this map.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(2131363628, 5);
        viewIds.put(2131362878, 6);
        viewIds.put(2131363635, 7);
        viewIds.put(2131363636, 8);
        viewIds.put(2131363643, 9);
        viewIds.put(2131363644, 10);
        viewIds.put(2131363634, 11);
    }
    // dirty bits: 0x10 flagThree changed, 0x100 searchOpen changed, 0x2000 everything invalidated
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.TextView titleView;

    public FilterSearchBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy once into a 12-slot array. The private constructor casts
        // each slot to a fixed view type, so a slot holding another type makes the cast throw
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIds));
    }
    private FilterSearchBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the views in its own parameter order, which is not slot order; for
        // example, slot 6 is passed before slot 5.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[7]
            , (net.sytador.common.views.filter.CustomEditText) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[9]
            , (net.sytador.common.views.filter.CustomEditText) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.titleView = (android.widget.TextView) bindings[2];
        // Tags used during mapping are cleared once each view is held by a field, and setRootTag
        // then registers this binding on the root view.
        this.titleView.setTag(null);
        this.filterContainer.setTag(null);
        this.keywordLabel.setTag(null);
        this.rootLayout.setTag(null);
        this.priceLabel.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the colors, background and title text are set before any
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them. 0x2000 alone matches both masks in
                // executeBindings (0x2010 and 0x2100), so one bit is enough for a full pass.
                mDirtyFlags = 0x2000L;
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
        // An id that matches none of these branches leaves everything untouched and makes the
        // method return false.
        if (94 == variableId) {
            setFilterData((net.sytador.common.searchresult.data.FilterPriceData) variable);
        }
        else if (134 == variableId) {
            // For ids 134, 89, 71, 72 and 73 the value is unboxed into a primitive parameter, so
            // null throws NullPointerException. A value of the wrong type for any id throws
            // ClassCastException.
            setCount((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
        }
        else if (89 == variableId) {
            setSelectedState((java.lang.Boolean) variable);
        }
        else if (71 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (112 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (129 == variableId) {
            setFirstText((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setKeyword((java.lang.String) variable);
        }
        else if (72 == variableId) {
            setEnabledState((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
        }
        else if (173 == variableId) {
            setViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else if (33 == variableId) {
            setHint((java.lang.String) variable);
        }
        else if (73 == variableId) {
            setVisibleState((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilterData(@Nullable net.sytador.common.searchresult.data.FilterPriceData FilterData) {
        this.mFilterPriceData = FilterData;
    }
    @Override
    public void setCount(int Count) {
        this.mCount = Count;
    }
    public void setClickEvent(@Nullable net.sytador.common.main.viewmodel.ClickVMEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
    }
    @Override
    public void setSelectedState(boolean SelectedState) {
        this.mFlagOne = SelectedState;
    }
    @Override
    public void setLoading(boolean Loading) {
        // Sets bit 0x10 under the same lock executeBindings uses to read and clear the flags.
        // executeBindings reads only the values stored by this setter and setEnabledState.
        this.mFlagThree = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Announces the change under id 71, the id setVariable routes here, then schedules a
        // binding pass.
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
    }
    @Override
    public void setFirstText(@Nullable java.lang.String FirstText) {
        this.mFirstText = FirstText;
    }
    @Override
    public void setKeyword(@Nullable java.lang.String Keyword) {
        this.mSecondText = Keyword;
    }
    @Override
    public void setEnabledState(boolean EnabledState) {
        // Follows the same pattern as setLoading, using bit 0x100 and id 72; the stored value
        // picks the title text and both label colors.
        this.mSearchOpen = EnabledState;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setClickViewModel(@Nullable net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel) {
        this.mClickViewModel = ClickViewModel;
    }
    public void setViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ViewModel) {
        this.mModuleViewModel = ViewModel;
    }
    @Override
    public void setHint(@Nullable java.lang.String Hint) {
        this.mThirdText = Hint;
    }
    @Override
    public void setVisibleState(boolean VisibleState) {
        this.mFlagTwo = VisibleState;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a setter that runs during this
            // pass marks bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean flagThree = this.mFlagThree;
        boolean searchOpen = this.mSearchOpen;
        java.lang.String titleText = null;
        int keywordLabelColor = 0;
        android.graphics.drawable.Drawable containerBackground = null;
        int titleColor = 0;
        int priceLabelColor = 0;

        // The mask is the invalidate-all bit plus the loading bit. After setLoading(true) the
        // flags hold 0x10: 0x10 & 0x2010 is nonzero, so this group runs, while 0x10 & 0x2100 is
        // zero, so the title text and label colors keep their last values.
        if ((dirtyFlags & 0x2010L) != 0) {
            if ((dirtyFlags & 0x2010L) != 0) {
                if (flagThree) {
                        dirtyFlags |= 0xa0000L;
                }
                else {
                        dirtyFlags |= 0x50000L;
                }
            }
            // Picks one of two drawables by the loading state, resolved against the container's
            // own context.
            containerBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.filterContainer.getContext(), flagThree ? 2131231379 : 2131231378);
            titleColor = flagThree ? ViewDataBinding.getColorFromResource(this.titleView, 2131099696)
                    : ViewDataBinding.getColorFromResource(this.titleView, 2131099787);
        }
        if ((dirtyFlags & 0x2100L) != 0) {
            if ((dirtyFlags & 0x2100L) != 0) {
                if (searchOpen) {
                        dirtyFlags |= 0xa08000L;
                }
                else {
                        dirtyFlags |= 0x504000L;
                }
            }
            // Both labels use the same pair of colors, and the search-open state chooses between
            // them.
            priceLabelColor = searchOpen ? ViewDataBinding.getColorFromResource(this.priceLabel, 2131099696)
                    : ViewDataBinding.getColorFromResource(this.priceLabel, 2131099653);
            keywordLabelColor = searchOpen ? ViewDataBinding.getColorFromResource(this.keywordLabel, 2131099696)
                    : ViewDataBinding.getColorFromResource(this.keywordLabel, 2131099653);
            // The title string is loaded from resources each time this group runs, with one of two
            // strings picked by searchOpen.
            titleText = this.titleView.getResources().getString(searchOpen ? 2131886606 : 2131886603);
        }
        // Values are applied only under the mask that computed them, so a group that did not run
        // never writes its null or zero defaults onto the views.
        if ((dirtyFlags & 0x2100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
            this.keywordLabel.setTextColor(keywordLabelColor);
            this.priceLabel.setTextColor(priceLabelColor);
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            this.titleView.setTextColor(titleColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.filterContainer, containerBackground);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never starts a rebind.
        return false;
    }

}
