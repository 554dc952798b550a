/*
 * Binds one auto-search result row: titleText shows the result's keyword, and backButton's
 * visibility follows whether the result's date is non-empty. Three setters (search result, hint
 * text and dialog model) also set a bit in mDirtyFlags. executeBindings takes and clears those
 * bits under the lock, then refreshes only the views whose masks they hit. A backButton tap
 * reaches onClick through mCallback, which asks the dialog model to remove the history item for
 * the current result and hint text.
 */
package app.databinding;

import callback.GoodsClickListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.adapter.BindingAdapters;

public class AutoSearchItemBinding extends MoveSearchDialogBinding2 implements GoodsClickListener.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 3 and 4 of the bindings array to two views located by resource id; slots 0 to 2
     * hold the root, backButton and titleText.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(2131363905, 3);
        sViewsWithIds.put(2131362504, 4);
    }

    // bits of the bindings that still have to be refreshed
    private long mDirtyFlags = -1L;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private final android.view.View.OnClickListener mCallback;

    public AutoSearchItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding
                .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AutoSearchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding may register, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[1]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageButton) bindings[3]
        );
        this.backButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // onClick ignores sourceId, so the id 1 given here selects nothing in this class.
        mCallback = new GoodsClickListener(this, 1);
        // Leaves only the full-refresh bit 0x40, which is in both masks of executeBindings, so the
        // first pass attaches the listener and fills the title and visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x8 and 0x20, which executeBindings never
            // tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type for a known id throws
        // ClassCastException at its cast.
        if (106 == variableId) {
            setSearchResult((net.sytador.common.domain.models.search.SearchAutoResultVO) variable);
        } else if (51 == variableId) {
            // A null Integer here is unboxed for setResultCount(int) and throws
            // NullPointerException.
            setResultCount((java.lang.Integer) variable);
        } else if (26 == variableId) {
            setQueryText((java.lang.String) variable);
        } else if (6 == variableId) {
            setHintText((java.lang.String) variable);
        } else if (107 == variableId) {
            setLabel((java.lang.String) variable);
        } else if (173 == variableId) {
            setDialogModel((net.sytador.common.shopping.move.search.MoveSearchDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock means bits set by a setter during this pass stay
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.domain.models.search.SearchAutoResultVO searchResult = mSearchResult;
        java.lang.String sectionTitle = null;
        boolean sectionVisible = false;
        java.lang.String searchResultDate = null;

        // 0x41 is the search-result bit 0x1 plus the full-refresh bit 0x40. With a null result, or
        // a null or empty date, sectionVisible stays false; a null result also sets the title to
        // null.
        if ((dirtyFlags & 0x41L) != 0) {


                if (searchResult != null) {
                    // read searchResult.keyword
                    sectionTitle = searchResult.getKeyword();
                    // read searchResult.date
                    searchResultDate = searchResult.getDate();
                }


                // read !TextUtils.isEmpty(searchResult.date)
                sectionVisible = !android.text.TextUtils.isEmpty(searchResultDate);
        }
        // The callback never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {
            this.backButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.backButton.setVisibility(BindingAdapters.toVisibility(sectionVisible));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, sectionTitle);
        }
    }

    @Override
    public void setSearchResult(@Nullable net.sytador.common.domain.models.search.SearchAutoResultVO SearchResult) {
        this.mSearchResult = SearchResult;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    /**
     * Only stores the value: no bit, no notification, no rebind, and no code here reads it.
     * setQueryText and setLabel behave the same way.
     */
    @Override
    public void setResultCount(int ResultCount) {
        this.mResultCount = ResultCount;
    }
    @Override
    public void setQueryText(@Nullable java.lang.String QueryText) {
        this.mQueryText = QueryText;
    }
    /**
     * Bit 0x8 is in no mask of executeBindings; the hint matters only to onClick, which reads it
     * at tap time.
     */
    @Override
    public void setHintText(@Nullable java.lang.String HintText) {
        this.mHintText = HintText;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setLabel(@Nullable java.lang.String sourceText) {
        this.sourceText = sourceText;
    }
    @Override
    public void setDialogModel(@Nullable net.sytador.common.shopping.move.search.MoveSearchDialogViewModel DialogModel) {
        this.mDialogModel = DialogModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
    /**
     * Uses the values current at tap time, even if no rebind has run since they were set. Without
     * a dialog model the tap does nothing; a null result or hint is passed on unchanged.
     */
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        java.lang.String hintText = mHintText;
        net.sytador.common.domain.models.search.SearchAutoResultVO searchResult = mSearchResult;
        net.sytador.common.shopping.move.search.MoveSearchDialogViewModel dialogModel = mDialogModel;
        if (dialogModel != null) {
            dialogModel.removeHistoryItem(searchResult, hintText);
        }
    }
}
