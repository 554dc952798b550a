/*
 * Binds a "more" row with two AppCompatTextViews. setTitle and setSubtitle store strings and set
 * bits 1 and 2, and executeBindings writes them and shows subtitleView only when its string is
 * non-empty. setMoreItem only stores its item, which no pass reads.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapter.BindingAdapters;

public class WelteNorMoreBinding2 extends WelteNorMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        // Slot 3, a LinearLayout, is found by id. Slots 1 and 2, the text views, are found by tag.
        viewIds.put(2131363185, 3);
    }

    /**
     * Bits: 1 setTitle, 2 setSubtitle, 8 full rebind.
     */
    private long dirtyFlags = -1L;

    public WelteNorMoreBinding2(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private WelteNorMoreBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (122 == variableId) {
            setTitle((String) variable);
        } else if (146 == variableId) {
            setSubtitle((String) variable);
        } else if (120 == variableId) {
            setMoreItem((net.sytador.common.weltenor.domain.models.WelteNorMoreViewObject) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMoreItem(@Nullable net.sytador.common.weltenor.domain.models.WelteNorMoreViewObject MoreItem) {
        // No bit is set and executeBindings never reads moreItem, so the views do not change.
        this.moreItem = MoreItem;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // The value is stored in subtitleText. executeBindings reads subtitleText as title and
        // writes it to titleView.
        this.subtitleText = Title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        // The value is stored in titleText. executeBindings reads titleText as subtitle and writes
        // it to subtitleView.
        this.titleText = Subtitle;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.subtitleText;
        java.lang.String subtitle = this.titleText;
        boolean subtitleBoolean = false;

        // 0xb = 1 | 2 | 8. The inner 0xa = 2 | 8 limits the emptiness check to subtitle changes or
        // a full rebind.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                // read TextUtils.isEmpty(subtitle)
                subtitleBoolean = android.text.TextUtils.isEmpty(subtitle);
                // read !TextUtils.isEmpty(subtitle)
                subtitleBoolean = !subtitleBoolean;
            }
        }

        // 0x9 = 1 | 8: only a setTitle change or a full rebind rewrites titleView.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            this.subtitleView.setVisibility(BindingAdapters.toVisibility(subtitleBoolean));
        }
    }

    @NonNull
    private final ConstraintLayout rootLayout;
}
