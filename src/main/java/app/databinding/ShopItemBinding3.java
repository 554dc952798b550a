/*
 * Binds a shop tile: the shop item's image URL is loaded into a BorderImageView, and its title
 * fills a TextView. setVariable routes nine variable ids to setters that store values in
 * superclass fields. Only setShopItem sets a dirty bit, notifies observers and requests a rebind.
 * executeBindings copies and clears the flags under the lock, then reloads the image and title
 * whenever the shopItem bit or the full-rebind bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import home.holders.ImageLoaders;
import net.sytador.common.views.BorderImageView;
import app.util2.ImageType;

public class ShopItemBinding3 extends ShopItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 are looked up by id. Slots 0 to 2 come from binding tags.
        sViewsWithIds.put(net.sytador.common.R.id.item_shop_title, 3);
        sViewsWithIds.put(net.sytador.common.R.id.item_shop_sub_title, 4);
    }
    // 0x2L: shopItem changed, 0x200L: full rebind
    private long dirtyFlags = -1L;

    public ShopItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: container, image, titleView and the two id-mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ShopItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes slots 1, 0, 3, 4 and 2 in its parameter order. This class keeps no
        // extra view fields.
        super(bindingComponent, root, 0
            , (BorderImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Tags are cleared on the three tagged views once they are captured.
        this.image.setTag(null);
        this.container.setTag(null);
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
        // Nine ids map to setters, and an unmatched id returns false. Ids 89, 79 and 73 pass
        // Boolean values into primitive boolean parameters.
        if (117 == variableId) {
            setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else if (94 == variableId) {
            setShopItem((net.sytador.common.data.models.module.SectionShopItem) variable);
        }
        else if (134 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
        }
        else if (89 == variableId) {
            setFlagB((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (79 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (33 == variableId) {
            setCaption((java.lang.String) variable);
        }
        else if (73 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
    }
    @Override
    public void setShopItem(@Nullable net.sytador.common.data.models.module.SectionShopItem ShopItem) {
        // The item is stored before bit 0x2 is set, then property 94 is notified and a rebind is
        // scheduled.
        this.shopItem = ShopItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.flagB = Selected;
    }
    @Override
    public void setCaption(@Nullable java.lang.String Caption) {
        this.caption = Caption;
    }
    @Override
    public void setVisible(boolean Visible) {
        // Stored only. Like every setter here except setShopItem, it sets no dirty bit.
        this.visible = Visible;
    }
    @Override
    public void setFlagB(boolean FlagB) {
        this.flagB = FlagB;
    }
    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        this.count = Count;
    }
    @Override
    public void setModuleViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ModuleViewModel) {
        this.moduleViewModel = ModuleViewModel;
    }
    @Override
    public void setClickEvent(@Nullable net.sytador.common.main.viewmodel.ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-rebind bit and overwrites pending bits.
                dirtyFlags = 0x200L;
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
            // Copy and clear happen in one locked step, so a setShopItem during binding leaves its
            // bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        net.sytador.common.data.models.module.SectionShopItem shopItem = this.shopItem;
        java.lang.String shopItemImageUrl = null;
        java.lang.String shopItemTitle = null;

        // 0x202 is the shopItem bit 0x2 plus the full bit 0x200. Example: after setShopItem, flags
        // are 0x2 and 0x2 & 0x202 = 0x2, so the item is read. A null item leaves the URL and title
        // null.
        if ((dirtyFlags & 0x202L) != 0) {
                if (shopItem != null) {
                    // read shopItem.getImageUrl()
                    shopItemImageUrl = shopItem.getImageUrl();
                    // read shopItem.getTitle()
                    shopItemTitle = shopItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // The image is loaded with ImageType.NORMAL through ImageLoaders, and the title is set
            // even when it is null.
            ImageLoaders.loadWithTransform(this.image, shopItemImageUrl, ImageType.NORMAL);
            TextViewBindingAdapter.setText(this.titleView, shopItemTitle);
        }
    }
}
