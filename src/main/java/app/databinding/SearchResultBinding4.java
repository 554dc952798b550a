/*
 * Binds a swipe-refresh result screen that embeds the layout_move_no_result layout as a nested
 * binding, observed as this binding's one local field. Changes reported by the nested binding set
 * a dirty bit here. invalidateAll, hasPendingBindings and executeBindings each also act on that
 * nested binding, so invalidating, checking and running the parent covers both. The lifecycle
 * owner is forwarded the same way.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SearchResultBinding4 extends SwipeRefreshBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 5 to match the slot count. The include info says the view in slot 0 contains an
        // include tagged layout_move_no_result whose binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_move_no_result"},
            new int[] {1},
            new int[] {net.sytador.qlibrary.R.layout.layout_move_no_result});
        sViewsWithIds = new android.util.SparseIntArray();
        // Three ids, given as raw numbers, take slots 2, 3 and 4.
        sViewsWithIds.put(2131364149, 2);
        sViewsWithIds.put(2131363858, 3);
        sViewsWithIds.put(2131363269, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // 0x1L: the included no-result layout changed, 0x2L: full rebind
    private long dirtyFlags = -1L;

    public SearchResultBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchResultBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observed field for the nested binding, which is
        // why onFieldChange handles only field 0.
        super(bindingComponent, root, 1
            , (ItemInfoBinding2) bindings[1]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            );
        // Registers refreshContent as a binding contained in this one, so it is handled together
        // with this parent.
        setContainedBinding(this.refreshContent);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the nested binding. Any other field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMoveResult((ItemInfoBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoveResult(ItemInfoBinding2 MoveResult, int fieldId) {
        // field id 0 stands for any property of the included binding
        if (fieldId == 0) {
            // Setting 0x1 and returning true tells the library that this binding changed, so it
            // schedules a rebind.
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same lifecycle owner, so any lifecycle-aware data it
        // observes follows this screen.
        refreshContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. The nested binding is invalidated as well, so both
                // sides rebind.
                dirtyFlags = 0x2L;
        }
        refreshContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending for this one too.
        if (refreshContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Clears both the 0x1 and 0x2 bits, since no view here reads them, then runs the nested
        // binding's pending work.
        executeBindingsOn(refreshContent);
    }
}
