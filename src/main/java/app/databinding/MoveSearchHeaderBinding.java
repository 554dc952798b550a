/*
 * Binds a search-screen header: it maps the nine views of a constraint-layout root into its
 * parent's fields, then keeps the header view in step with a search view model and that model's
 * keyword field. Setting the view model, or a change in the keyword field, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and pushes only the affected values into headerView. The constructor ends with
 * invalidateAll, so the first pass writes both the view model and the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class MoveSearchHeaderBinding extends MoveSearchBinding7  {

    /**
     * Without included layouts, mapBindings needs no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array; slots 0 and 1, the root and the header
        // view, have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_line, 2);
        sViewsWithIds.put(R.id.bottom_line, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.bottom_view, 5);
        sViewsWithIds.put(R.id.filter_anchor, 6);
        sViewsWithIds.put(R.id.filter_list, 7);
        sViewsWithIds.put(R.id.icon, 8);
    }
    /**
     * Filled from slot 0 of the bindings array in the private constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MoveSearchHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the size of the bindings array, one slot for each view index from 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MoveSearchHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single slot 0 that executeBindings
        // registers for the keyword field.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (net.sytador.common.shopping.move.srp.view.MoveFilterListPopup) bindings[7]
            , (net.sytador.common.views.MainBottomView) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (net.sytador.common.shopping.move.srp.view.MoveSearchHeaderView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Clears the tags on the header view and root once mapping has found them.
        this.headerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Associates this binding with root so that it can be found again from the view.
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings pass writes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any pending bits without losing work, because bit 2
                // passes every check in executeBindings: 0x4 & 0x6 and 0x4 & 0x7 are both nonzero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 173 is the same id that setViewModel passes to notifyPropertyChanged; any other id
        // returns false so the caller knows this layout has no such variable.
        if (173 == variableId) {
            setViewModel((net.sytador.common.shopping.move.srp.MoveSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.common.shopping.move.srp.MoveSearchViewModel ViewModel) {
        // The field is assigned outside the lock, and only the dirty bit is set under it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 marks the view model as changed, and requestRebind then schedules
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one that executeBindings registers for the keyword field; other slots are
        // ignored.
        switch (localFieldId) {
            case 0:
                return onViewModelFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelFieldChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelField, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0 and returns true so that a rebind follows; other field ids
            // return false and leave the flags alone.
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a change that arrives during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        net.sytador.common.shopping.move.srp.MoveSearchViewModel viewModel = mViewModel;
        java.lang.String viewModelKeywordFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelKeywordField = null;

        // Any of the three bits re-reads the keyword field, since a new view model can hold a
        // different field object.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.keywordField
                    viewModelKeywordField = viewModel.getKeywordField();
                }
                // Called even when the field is null, so the listener in slot 0 follows whichever
                // field the current view model holds.
                updateRegistration(0, viewModelKeywordField);


                // A null view model or a null field leaves the title null.
                if (viewModelKeywordField != null) {
                    // read viewModel.keywordField.get()
                    viewModelKeywordFieldGet = viewModelKeywordField.get();
                }
        }
        // For example, a keyword edit sets only 0x1; 0x1 & 0x6 is 0, so the view model is not
        // pushed again, while 0x1 & 0x7 is 1, so the title below still updates.
        if ((dirtyFlags & 0x6L) != 0) {

            this.headerView.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.headerView.setHeaderTitle(viewModelKeywordFieldGet);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.keywordField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    */
}
