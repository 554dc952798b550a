/*
 * Binds a title row, made of the root view and one TextView found by id, to a
 * ShopItemTitleViewObject. setShopItemTitle stores the object, sets the single dirty bit and
 * requests a rebind. executeBindings then clears the flag and writes the title. setVariable
 * accepts no id, so the title can only be set through the typed setter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.move.domain.models.sellershop.ShopItemTitleViewObject;

/**
 * The seller shop home's section title row (shop_item_title, ShopItemTitleHolder): the title text of the
 * section's ShopItemTitleViewObject.
 */
public class ShopTitleBindingImpl extends ShopTitleBinding {

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(net.sytador.common.R.id.shop_item_title_view, 1);
    }

    private final TextView titleView;
    private long dirtyFlags = -1;

    public ShopTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: the root at 0 and the title TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ShopTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        titleView = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setShopItemTitle(@Nullable ShopItemTitleViewObject shopItemTitle) {
        // The object is stored outside the lock. The next pass reads whichever object was set
        // last, so several quick calls collapse into one pass.
        mShopItemTitle = shopItemTitle;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // There is only one bit, so every pass rewrites the text. A null object gives null text,
        // which TextView shows as empty.
        titleView.setText(mShopItemTitle == null ? null : mShopItemTitle.getTitle());
    }
}
