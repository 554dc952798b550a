/*
 * Binds a scroll layout for share details that has no variables of its own. It holds one included
 * child binding, shareListBottomBar, and forwards refresh, pending checks, binding passes and the
 * lifecycle owner to it. Its own dirty bits only record a full refresh (0x2) and a child change
 * (0x1), and executeBindings does nothing but clear them and run the child's pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ShareDetailBinding extends ScrollContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // There are 21 slots. The view in slot 1 includes one layout, tagged share_img_list, whose
        // binding lands in slot 2 and is later cast to ShareListBottomBarBinding.
        includedLayouts = new ViewDataBinding.IncludedLayouts(21);
        includedLayouts.setIncludes(1
                , new String[]{"share_img_list"}
                , new int[]{2}
                , new int[]{2131559097});
        viewIds = new SparseIntArray();
        // Keys are view ids for mapBindings; values are the slots 3 to 20.
        viewIds.put(2131362377, 3);
        viewIds.put(2131362374, 4);
        viewIds.put(2131364274, 5);
        viewIds.put(2131362379, 6);
        viewIds.put(2131362378, 7);
        viewIds.put(2131363200, 8);
        viewIds.put(2131362372, 9);
        viewIds.put(2131362380, 10);
        viewIds.put(2131363006, 11);
        viewIds.put(2131363008, 12);
        viewIds.put(2131363812, 13);
        viewIds.put(2131363815, 14);
        viewIds.put(2131363813, 15);
        viewIds.put(2131361888, 16);
        viewIds.put(2131363816, 17);
        viewIds.put(2131363007, 18);
        viewIds.put(2131364013, 19);
        viewIds.put(2131363595, 20);
    }

    // variables
    private long dirtyFlags = -1L;

    public ShareDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewIds));
    }

    private ShareDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
                , (TextView) bindings[16]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[4]
                , (ScrollView) bindings[3]
                , (View) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[11]
                , (Space) bindings[18]
                , (TextView) bindings[12]
                , (LinearLayout) bindings[8]
                , (View) bindings[20]
                , (RelativeLayout) bindings[13]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[17]
                , (LinearLayout) bindings[1]
                , (View) bindings[19]
                , (ShareListBottomBarBinding) bindings[2]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[0]);
        this.shareImgListLayout.setTag(null);
        // The child is registered as contained in this binding, which lets the child's rebinds run
        // through this binding's passes.
        setContainedBinding(this.shareListBottomBar);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh here also redraws the included layout.
        shareListBottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own bits are
        // clear.
        if (shareListBottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Every id is reported as set and nothing is stored, since this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The child's binding pass runs as part of this one, after the own flags are cleared.
        executeBindingsOn(shareListBottomBar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onShareListChanged((ShareListBottomBarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets bit 0x1; any other id returns false and schedules nothing.
     */
    private boolean onShareListChanged(ShareListBottomBarBinding ShareList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The same owner is passed to the child so both bindings share one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        shareListBottomBar.setLifecycleOwner(lifecycleOwner);
    }
}
