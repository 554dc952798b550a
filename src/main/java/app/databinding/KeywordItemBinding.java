/*
 * Binds a keyword row with two text views: one shows the keyword of a KeywordBestItem and the
 * other shows the item's one-based position. setVariable sends each numeric variable id to its
 * setter. Only setKeywordItem and setItemPosition set dirty bits and schedule a rebind; the other
 * setters just store their value. executeBindings snapshots the flags and updates each text view
 * only when its own input or a full refresh (0x800) is marked. So changing the position never
 * rewrites the keyword text, and the reverse holds too.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.KeywordBestItem;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class KeywordItemBinding extends KeywordBestBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = null;

    /**
     * Bit 0x2 marks the keyword item, 0x4 the position and 0x800 the full refresh that
     * invalidateAll sets.
     */
    private long dirtyFlags = -1;
    private String mSearchKeyword;
    private boolean mSelected;
    private String mPageLabel;
    private String mMessage;
    public KeywordItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No view ids are mapped, so the three slots come from binding tags: the root layout at 0,
        // the second text view at 1 and the first at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private KeywordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x800L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id passes its value to a setter through a cast, so a value of the wrong type
        // throws ClassCastException. Unknown ids fall through and return false.
        if (6 == variableId) {
            setSearchKeyword((String) variable);
        }
        else if (14 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (94 == variableId) {
            setKeywordItem((net.sytador.common.data.models.module.KeywordBestItem) variable);
        }
        else if (134 == variableId) {
            setItemPosition((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((net.sytador.common.module.WishViewModel) variable);
        }
        else if (112 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (89 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
        }
        else if (173 == variableId) {
            setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else if (33 == variableId) {
            setPageLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. No dirty bit is set and no rebind is requested, so the views do not
     * change because of this call.
     */
    public void setSearchKeyword(@Nullable String SearchKeyword) {
        this.mSearchKeyword = SearchKeyword;
    }
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
    }
    public void setClickViewModel(@Nullable ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }
    public void setClickEvent(@Nullable ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }
    public void setPageLabel(@Nullable String PageLabel) {
        this.mPageLabel = PageLabel;
    }
    public void setVisible(boolean Visible) {
        this.visible = Visible;
    }
    /**
     * Sets 0x2 and notifies observers of id 94. The next bind then rewrites the first text view
     * from the new item.
     */
    public void setKeywordItem(@Nullable KeywordBestItem KeywordItem) {
        this.keywordBestItem = KeywordItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
    }
    /**
     * Sets 0x4 so only the position text is rebuilt on the next bind.
     */
    public void setItemPosition(int ItemPosition) {
        this.position = ItemPosition;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    public void setModuleViewModel(@Nullable ModuleViewModel ModuleViewModel) {
        this.moduleViewModel = ModuleViewModel;
    }
    public void setWishViewModel(@Nullable WishViewModel WishViewModel) {
        this.wishViewModel = WishViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays null when the keyword item is null, so the first text view then receives null
        // instead of keeping an older keyword.
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxInt2StringKeywordItemKeywordText = null;
        net.sytador.common.data.models.module.KeywordBestItem keywordItem = keywordBestItem;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxInt2StringItemPosition = null;
        int itemPosition = position;

        // Mask 0x802 combines the keyword bit and the full-refresh bit.
        if ((dirtyFlags & 0x802L) != 0) {
                if (keywordItem != null) {
                        // read keywordItem.keyword
                        androidxDatabindingViewDataBindingSafeUnboxInt2StringKeywordItemKeywordText = keywordItem.getKeyword();
                }
        }
        // Example: setItemPosition(0) sets 0x4, this branch runs and the second text view shows
        // "1". Position 9 shows "10".
        if ((dirtyFlags & 0x804L) != 0) {

                // shown position is one-based
                androidxDatabindingViewDataBindingSafeUnboxInt2StringItemPosition = java.lang.Integer.toString(itemPosition + 1);
        }
        // All values are read first. The views are then written in a second pass that uses the
        // same masks.
        if ((dirtyFlags & 0x802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTextView, androidxDatabindingViewDataBindingSafeUnboxInt2StringKeywordItemKeywordText);
        }
        if ((dirtyFlags & 0x804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTextView, androidxDatabindingViewDataBindingSafeUnboxInt2StringItemPosition);
        }
    }
}
