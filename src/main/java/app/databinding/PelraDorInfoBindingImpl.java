/*
 * Maps a menu category shop row into root, shop image, badge, info layout, name and description
 * fields, and keeps three values through typed setters. The setters and the bind pass are
 * separate. A setter only stores its value, and a pass scheduled by invalidateAll clears the dirty
 * bit without reading any of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.R;
import net.sytador.common.menu.viewmodel.MenuViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.data.models.menu.PelraDorInfo;

/**
 * Binds item_menu_category_shop: slot 0 the root, then the shop image, badge, info block, name and
 * description (found by their ids). The variables are kept for the holder; no view is bound from them.
 */
public class PelraDorInfoBindingImpl extends PelraDorInfoBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.shopImage, 1);
        sViewsWithIds.put(R.id.shopBadge, 2);
        sViewsWithIds.put(R.id.infoLayout, 3);
        sViewsWithIds.put(R.id.nameText, 4);
        sViewsWithIds.put(R.id.descText, 5);
    }

    private long mDirtyFlags = -1L;

    public PelraDorInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, passed as the first ConstraintLayout and kept as rootLayout,
        // and the five ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PelraDorInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ShapeableImageView) bindings[1],
                (ImageView) bindings[2], (ConstraintLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the value only: no dirty bit is set and no rebind is requested, so this call leaves
     * hasPendingBindings unchanged. setMenuModel and setWishModel do the same.
     */
    @Override
    public void setShopInfo(PelraDorInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    @Override
    public void setMenuModel(MenuViewModel model) {
        this.menuModel = model;
    }

    @Override
    public void setWishModel(WishViewModel model) {
        this.wishModel = model;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so these values can be set only through the typed setters
        // above.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
