/*
 * Shows the subtitle of the bound DecoData in the titleText view. setDeco stores the data, marks
 * bit 0x1 and requests a rebind, and invalidateAll marks bit 0x2. executeBindings snapshots and
 * clears the bits and refreshes the text when either bit is set. Two views found by id into slots
 * 2 and 3 are handed to the parent class but get no data here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.DecoData;

public class DecoTitleBinding extends DecoItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363404, 2);
        viewsWithIds.put(2131363405, 3);
    }

    /**
     * Slot 0 of the bindings array, held here because the parent constructor does not take it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 means deco changed; 0x2 means full rebind.
     */
    private long dirtyFlags = -1L;

    public DecoTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private DecoTitleBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1],
            (android.widget.ImageView) bindings[2],
            (android.view.View) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 94 is the variable id for deco, the only variable this binding routes.
        if (94 == variableId) {
            setDeco((DecoData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDeco(@Nullable DecoData Deco) {
        this.deco = Deco;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing all bits with 0x2 still meets the 0x3 mask, so the subtitle is re-read.
            dirtyFlags = 0x2L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DecoData deco = this.deco;
        java.lang.String decoSubTitle = null;

        // 0x3 covers both bits, so a new deco or a full rebind re-reads the subtitle. A null deco
        // yields null text.
        if ((dirtyFlags & 0x3L) != 0) {


            if (deco != null) {
                // read deco.subTitle
                decoSubTitle = deco.getSubTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter
                .setText(this.titleText, decoSubTitle);
        }
    }
}
