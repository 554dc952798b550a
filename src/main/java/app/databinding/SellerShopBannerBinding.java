/*
 * Binds a seller shop header that switches between a title mode and a search mode depending on
 * showClear. The keyword, text and showClear setters store into superclass fields, set bits 0x2,
 * 0x4 and 0x8, and request a rebind. executeBindings turns those bits, plus the full-rebind bit
 * 0x10, into visibility, text and color updates for the affected views only. When showClear is
 * false, the back button and title show if text is non-empty; when it is true, the search
 * container shows if keyword is non-empty.
 */
package app.databinding;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import net.sytador.common.move.domain.models.sellershop.SellerShopBannerListObject;
import app.binding.adapter.BindingAdapters;

public class SellerShopBannerBinding extends SellerShopSearchBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static
    {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the search icon is mapped by id; slots 1 to 5 come from tagged views, and slot 0 is
        // the root.
        sViewsWithIds.put(R.id.shop_search_icon, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // bits of pending binding changes
    private long mDirtyFlags = -1L;
    public SellerShopBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SellerShopBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (net.sytador.common.views.filter.CustomAutoCompleteEditText) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.FrameLayout) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton.setTag(null);
        this.titleView.setTag(null);
        this.searchEditText.setTag(null);
        this.clearButton.setTag(null);
        this.searchContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
            // Id 94 sets the banner item, 55 the keyword, 151 the text and 66 showClear; other ids
            // return false.
            if (94 == variableId) {
                setBannerItem((SellerShopBannerListObject) variable);
            }
            else if (55 == variableId) {
                setKeyword((String) variable);
            }
            else if (151 == variableId) {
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
    public void setKeyword(@Nullable String Keyword) {
        this.keyword = Keyword;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setShowClear(@Nullable Boolean ShowClear) {
        this.showClear = ShowClear;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    public void setBannerItem(@Nullable SellerShopBannerListObject BannerItem) {
        this.bannerItem = BannerItem;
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
        java.lang.String keyword = this.keyword;
        java.lang.String text = this.text;
        java.lang.Boolean showClear = this.showClear;
        boolean searchContainerVisible = false;
        boolean showClearUnboxed;
        int textColor;
        boolean notShowClear;
        boolean clearButtonVisible;
        if ((dirtyFlags & 0x1eL) != 0) {
            // A null showClear is read as false.
            showClearUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(showClear);
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= showClearUnboxed ? 0x40L : 0x20L;
            }
            // Bits 0x400 and 0x200 record whether showClear is true or false for the search
            // container, which depends on keyword or showClear (mask 0x1a).
            if ((dirtyFlags & 0x1aL) != 0) {
                if (showClearUnboxed) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // The edit text color is one of two color resources chosen by showClear. It is
            // recomputed only when showClear changed or on a full rebind.
            textColor = (dirtyFlags & 0x18L) != 0
                    ? androidx.databinding.ViewDataBinding.getColorFromResource(this.searchEditText, showClearUnboxed ? 2131099722 : 2131099850)
                    : 0;
            // The title row depends on text and showClear (mask 0x1c); bit 0x100 marks that
            // showClear is false, so the title text must be checked.
            long titleDirtyFlags = dirtyFlags & 0x1cL;
            if (titleDirtyFlags != 0) {
                notShowClear = !showClearUnboxed;
                if (titleDirtyFlags != 0) {
                    if (!showClearUnboxed) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // The clear button is visible exactly when showClear is false, and it is
                // recomputed under the same 0x18 mask as the color.
                clearButtonVisible = (dirtyFlags & 0x18L) != 0
                        ? androidx.databinding.ViewDataBinding.safeUnbox(Boolean.valueOf(notShowClear)) : false;
            }
            else {
                clearButtonVisible = false;
                notShowClear = false;
            }
        }
        else {
            showClearUnboxed = false;
            textColor = 0;
            clearButtonVisible = false;
            notShowClear = false;
        }
        // hasKeyword is computed only in search mode; an empty or null keyword gives false.
        boolean hasKeyword = (dirtyFlags & 0x400L) != 0 ? !TextUtils.isEmpty(keyword) : false;
        boolean titleVisible;
        if ((dirtyFlags & 0x100L) != 0) {
            titleVisible = !TextUtils.isEmpty(text);
        }
        else {
            titleVisible = false;
        }
        long titleDirtyFlags = dirtyFlags & 0x1cL;
        // Forces the title hidden when showClear is true, even if text is set.
        if (titleDirtyFlags == 0 || !notShowClear) {
            titleVisible = false;
        }
        long searchDirtyFlags = dirtyFlags & 0x1aL;
        // Example: showClear true with keyword "abc" makes the search container visible; keyword
        // "" or showClear false hides it.
        if (searchDirtyFlags != 0 && showClearUnboxed) {
            searchContainerVisible = hasKeyword;
        }
        // Example: showClear null with text "Shop" shows the back button and the title. A keyword
        // change alone (bit 0x2) leaves them untouched, because it is outside 0x1c.
        if (titleDirtyFlags != 0) {
            this.backButton.setVisibility(BindingAdapters.toVisibility(titleVisible));
            this.titleView.setVisibility(BindingAdapters.toVisibility(titleVisible));
        }
        // The title text follows text (0x4) even while the title row is hidden.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, text);
        }
        // The color and the clear button share the 0x18 mask, so a showClear change updates both
        // together.
        if ((dirtyFlags & 0x18L) != 0) {
            this.searchEditText.setTextColor(textColor);
            this.clearButton.setVisibility(BindingAdapters.toVisibility(clearButtonVisible));
        }
        if (searchDirtyFlags != 0) {
            this.searchContainer.setVisibility(BindingAdapters.toVisibility(searchContainerVisible));
        }
    }
}
