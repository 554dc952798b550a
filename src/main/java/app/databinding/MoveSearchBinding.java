/*
 * Binds a search bar whose hint and titleView both show the current keyword. The other bar views
 * (delete, camera, picture search and a border layer) go to the MoveSearchBarBinding superclass
 * untouched. setKeyword is the only setter that marks the binding dirty and requests a rebind. The
 * view-model and visibility setters only store their values. executeBindings writes the keyword
 * when the keyword bit or the full-rebind bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MoveSearchBinding extends MoveSearchBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 6 are found by id. Slots 0 to 2 (container, hint and titleView) come from
        // binding tags.
        sViewsWithIds.put(net.sytador.common.R.id.img_text_border_layout, 3);
        sViewsWithIds.put(net.sytador.common.R.id.delete_txt_btn, 4);
        sViewsWithIds.put(net.sytador.common.R.id.camera_btn, 5);
        sViewsWithIds.put(net.sytador.common.R.id.picture_search_btn, 6);
    }
    @NonNull
    private final android.widget.TextView titleView;
    // 0x1L: keyword changed, 0x8L: full rebind
    private long dirtyFlags = -1L;

    public MoveSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, the two text views and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MoveSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 4, 5, 0, 6, 3 and 1 in its own parameter order. Slot 2 is
        // kept here as titleView.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[1]
            );
        this.container.setTag(null);
        this.hint.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 124, 173 and 82 select the keyword, the view model and the visibility flag. Any
        // other id returns false.
        if (124 == variableId) {
            setKeyword((java.lang.String) variable);
        }
        else if (173 == variableId) {
            setSearchViewModel((net.sytador.common.shopping.move.srp.MoveSearchViewModel) variable);
        }
        else if (82 == variableId) {
            setVisibleFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVisibleFlag(boolean VisibleFlag) {
        // Stores into the superclass field enabled without setting a dirty bit.
        this.enabled = VisibleFlag;
    }
    @Override
    public void setKeyword(@Nullable java.lang.String Keyword) {
        // The keyword is stored before bit 0x1 is set, then property 124 is notified and a rebind
        // is scheduled.
        this.keyword = Keyword;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setSearchViewModel(@Nullable net.sytador.common.shopping.move.srp.MoveSearchViewModel SearchViewModel) {
        // Stored only, so no view updates from this call.
        this.searchViewModel = SearchViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and overwrites any pending bits.
                dirtyFlags = 0x8L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock keeps a concurrent setKeyword from
            // losing its bit.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String keyword = this.keyword;

        // 0x9 is the keyword bit 0x1 plus the full bit 0x8. Example: after setKeyword("shoes"),
        // flags are 0x1 and 0x1 & 0x9 is nonzero, so hint and titleView both receive "shoes". A
        // null keyword is passed on as null.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.hint, keyword);
            TextViewBindingAdapter.setText(this.titleView, keyword);
        }
    }
}
