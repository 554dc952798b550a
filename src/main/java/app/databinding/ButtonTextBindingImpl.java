package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

/**
 * Binding for button_text (the small floating banner: its label, its close button and their
 * container). The layout has no variables, so there is nothing to bind.
 */
public class ButtonTextBindingImpl extends ButtonTextBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIds;
    static {
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.shop_buttons_button, 1);
        sparseIds.put(R.id.button_bar_container, 2);
        sparseIds.put(R.id.title_text, 3);
    }
    private final android.widget.LinearLayout mboundView0;
    private long dirtyFlags = -1;

    public ButtonTextBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includedLayouts, sparseIds));
    }

    private ButtonTextBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, 0
            , (android.widget.ImageButton) objects[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) objects[2]
            , (androidx.appcompat.widget.AppCompatTextView) objects[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) objects[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
