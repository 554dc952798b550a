/*
 * Binds a search-result layout of twenty-two views plus a ConstraintLayout root. mapBindings finds
 * each view by id, and they are passed to SearchResultBinding in that class's parameter order.
 * Three variables can be set through setVariable by id, or through their own setters, which store
 * the values in superclass fields. executeBindings reads none of these variables and only clears
 * the dirty bits.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchResultBinding2 extends SearchResultBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Twenty-two view ids fill slots 1 to 22 and the root takes slot 0, so mapBindings is
        // given 23. Adding a view means adding a slot here and raising that count.
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(2131362131, 1);
        VIEW_IDS.put(2131362679, 2);
        VIEW_IDS.put(2131362299, 3);
        VIEW_IDS.put(2131362301, 4);
        VIEW_IDS.put(2131362300, 5);
        VIEW_IDS.put(2131362675, 6);
        VIEW_IDS.put(2131362731, 7);
        VIEW_IDS.put(2131362654, 8);
        VIEW_IDS.put(2131362657, 9);
        VIEW_IDS.put(2131362656, 10);
        VIEW_IDS.put(2131362736, 11);
        VIEW_IDS.put(2131362293, 12);
        VIEW_IDS.put(2131362730, 13);
        VIEW_IDS.put(2131362733, 14);
        VIEW_IDS.put(2131362761, 15);
        VIEW_IDS.put(2131362757, 16);
        VIEW_IDS.put(2131362758, 17);
        VIEW_IDS.put(2131362760, 18);
        VIEW_IDS.put(2131362735, 19);
        VIEW_IDS.put(2131362849, 20);
        VIEW_IDS.put(2131362850, 21);
        // Slot 22 is keyed by an id constant from the common module's R class rather than by a
        // number.
        VIEW_IDS.put(net.sytador.common.R.id.search_button, 22);
    }
    /**
     * Starts at -1, with all bits set, and becomes 0x8 in the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public SearchResultBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, INCLUDES, VIEW_IDS));
    }

    private SearchResultBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. The root from slot
        // 0 goes in as the eighteenth argument and becomes rootLayout, and the last three
        // arguments are slots 20, 21 and 22. Each cast must match the view type at that id, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1], (android.widget.ImageView) bindings[12], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[5], (android.widget.TextView) bindings[4], (android.widget.FrameLayout) bindings[8], (android.view.View) bindings[10], (android.widget.ImageView) bindings[9], (android.view.View) bindings[6], (android.view.View) bindings[2], (android.view.View) bindings[13], (androidx.recyclerview.widget.RecyclerView) bindings[7], (android.view.View) bindings[14], (net.sytador.common.module.view.FilterListPopup) bindings[19], (android.widget.LinearLayout) bindings[11], (android.widget.FrameLayout) bindings[16], (android.view.View) bindings[17], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.view.View) bindings[18], (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (androidx.constraintlayout.widget.Group) bindings[20], (androidx.constraintlayout.widget.Group) bindings[21], (android.view.View) bindings[22]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit. hasPendingBindings stays true until executeBindings
            // clears it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 94, 82 and 173 map to the three setters. Any other id returns false, telling the
        // caller the variable was not taken.
        if (94 == variableId) {
            setSectionInfo((net.sytador.common.data.models.module.SectionInfoItem) variable);
        } else if (82 == variableId) {
            // The value for id 82 must be a non-null Boolean, because it is unboxed into the
            // boolean parameter and null would throw NullPointerException.
            setExpanded((java.lang.Boolean) variable);
        } else if (173 == variableId) {
            setSearchViewModel((net.sytador.common.searchresult.SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSectionInfo(@Nullable net.sytador.common.data.models.module.SectionInfoItem sectionInfo) {
        this.mSectionInfo = sectionInfo;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
    }

    @Override
    public void setSearchViewModel(@Nullable net.sytador.common.searchresult.SearchViewModel searchViewModel) {
        this.mSearchViewModel = searchViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so every change event
        // is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass sets no view values; it only clears the flags so that hasPendingBindings
            // becomes false.
            this.dirtyFlags = 0;
        }
    }
}
