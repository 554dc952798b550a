/*
 * Binds a keyword search bar: the keyword item supplies the edit text's hint, and the clear
 * container is shown only when showClear is true and text is non-empty. Setters store into
 * superclass fields, set bit 0x1, 0x2 or 0x4, and request a rebind. executeBindings takes and
 * clears the bits and updates the hint and the clear container only when their inputs changed; 0x8
 * forces both on a full rebind.
 */
package app.databinding;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import net.sytador.common.weltenor.domain.models.WelteNorKeywordViewObject;
import app.binding.adapter.BindingAdapters;

public class WelteNorKeywordSearchBinding2 extends WelteNorKeywordSearchBinding  {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static
    {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the search icon is mapped by id, at slot 3; the edit text and the clear container
        // are tagged views in slots 1 and 2.
        sViewsWithIds.put(R.id.weltenor_search_icon, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // bits of pending binding changes
    private long mDirtyFlags = -1L;
    public WelteNorKeywordSearchBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WelteNorKeywordSearchBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[3]
                , (net.sytador.common.views.filter.CustomAutoCompleteEditText) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchText.setTag(null);
        this.clearContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both the hint mask 0x9 and the visibility mask 0xe, so a full rebind
                // refreshes both.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 94 sets the keyword item, 55 the text and 66 showClear; other ids return false.
            if (94 == variableId) {
                setKeywordItem((WelteNorKeywordViewObject) variable);
            }
            else if (55 == variableId) {
                setText((String) variable);
            }
            else if (66 == variableId) {
                setShowClear((Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setShowClear(@Nullable Boolean ShowClear) {
        this.showClear = ShowClear;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setKeywordItem(@Nullable WelteNorKeywordViewObject KeywordItem) {
        this.keywordItem = KeywordItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.weltenor.domain.models.WelteNorKeywordViewObject keywordItem = this.keywordItem;
        java.lang.String text = this.text;
        java.lang.Boolean showClear = this.showClear;
        // A null keyword item clears the hint rather than keeping the old one.
        java.lang.String keywordItemHint = (dirtyFlags & 0x9L) != 0 && keywordItem != null ? keywordItem.getHint() : null;
        long showClearDirtyFlags = dirtyFlags & 0xeL;
        boolean clearVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowClear;
        if (showClearDirtyFlags != 0) {
                // safeUnbox reads a null showClear as false.
                androidxDatabindingViewDataBindingSafeUnboxShowClear = androidx.databinding.ViewDataBinding.safeUnbox(showClear);
            if (showClearDirtyFlags != 0) {
                // Bit 0x20 marks that showClear is true, so the text must be checked before the
                // clear container can show.
                if(androidxDatabindingViewDataBindingSafeUnboxShowClear) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        else {
            androidxDatabindingViewDataBindingSafeUnboxShowClear = false;
        }
        // Null and empty text both count as no text.
        boolean hasText = (dirtyFlags & 0x20L) != 0 ? !TextUtils.isEmpty(text) : false;
        long visibilityDirtyFlags = dirtyFlags & 0xeL;
        // Example: showClear true with text "a" shows the clear container; text "" or a false or
        // null showClear hides it.
        if (visibilityDirtyFlags != 0 && androidxDatabindingViewDataBindingSafeUnboxShowClear) {
            clearVisible = hasText;
        }
        // The hint follows only the keyword item or a full rebind; text changes do not touch it.
        if ((dirtyFlags & 0x9L) != 0) {
            this.searchText.setHint(keywordItemHint);
        }
        if (visibilityDirtyFlags != 0) {
            // Visibility is recomputed when text, showClear or the full-rebind bit changed.
            this.clearContainer.setVisibility(BindingAdapters.toVisibility(clearVisible));
        }
    }
}
