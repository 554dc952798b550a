/*
 * Concrete binding for a seller shop screen whose layout embeds two child bindings, a shop info
 * block and a no-result block, beside twenty-one views found by id. The static tables tell
 * mapBindings where each include and each id lands in a 25-slot array, and the constructor casts
 * those slots into the parent's fields. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to both children, so the children update together with this
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class MoveSellerShopBinding3 extends MoveMainBinding2 {

    @Nullable
    private static final IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        // Sized to the same 25 slots as mapBindings. Entry 0 places the no-result layout in slot 3
        // under the root, and entry 1 places the shop info layout in slot 2 under the view in slot
        // 1.
        INCLUDED_LAYOUTS = new IncludedLayouts(25);
        INCLUDED_LAYOUTS.setIncludes(0, 
            new String[] {"layout_move_no_result"},
            new int[] {3},
            new int[] {2131558900});
        INCLUDED_LAYOUTS.setIncludes(1, 
            new String[] {"view_move_seller_shop_info"},
            new int[] {2},
            new int[] {2131559193});
        VIEW_ID_MAP = new SparseIntArray();
        // Slots 4 to 24 hold views found by id. Slots 0 to 3 are the root, the frame that contains
        // the shop info, and the two includes.
        VIEW_ID_MAP.put(2131363154, 4);
        VIEW_ID_MAP.put(2131362297, 5);
        VIEW_ID_MAP.put(2131362883, 6);
        VIEW_ID_MAP.put(2131364161, 7);
        VIEW_ID_MAP.put(2131364638, 8);
        VIEW_ID_MAP.put(2131362609, 9);
        VIEW_ID_MAP.put(2131362040, 10);
        VIEW_ID_MAP.put(2131363308, 11);
        VIEW_ID_MAP.put(2131363310, 12);
        VIEW_ID_MAP.put(2131363319, 13);
        VIEW_ID_MAP.put(2131363320, 14);
        VIEW_ID_MAP.put(2131363307, 15);
        VIEW_ID_MAP.put(2131363309, 16);
        VIEW_ID_MAP.put(2131363315, 17);
        VIEW_ID_MAP.put(2131363317, 18);
        VIEW_ID_MAP.put(2131363318, 19);
        VIEW_ID_MAP.put(2131363225, 20);
        VIEW_ID_MAP.put(2131363366, 21);
        VIEW_ID_MAP.put(2131363365, 22);
        VIEW_ID_MAP.put(2131363270, 23);
        VIEW_ID_MAP.put(2131363269, 24);
    }
    // bit 0: seller shop info changed, bit 1: no-result layout changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public MoveSellerShopBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private MoveSellerShopBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two cases in onFieldChange. Arguments follow the
        // parent's parameter order, so the slot numbers appear out of sequence.
        super(bindingComponent, root, 2
            , (net.sytador.common.views.MainBottomView) bindings[10]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (net.sytador.common.shopping.move.module.MoveHeaderView) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (ItemInfoBinding2) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (net.sytador.common.shopping.move.sellershop.SellerShopTooltipView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.FrameLayout) bindings[23]
            , (android.view.View) bindings[15]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (net.sytador.common.shopping.move.sellershop.MoveSellerShopPopup) bindings[22]
            , (android.view.View) bindings[21]
            , (SellerShopItemBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (net.sytador.common.views.ColoredTabLayout) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        // Registering each child as contained lets its rebind requests go through this binding
        // instead of being scheduled on their own.
        setContainedBinding(this.networkErrorLayout);
        this.rootLayout.setTag(null);
        setContainedBinding(this.shopInfoLayout);
        this.toolbarContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, then invalidates both children so their own
                // bindings run again too.
                mDirtyFlags = 0x4L;
        }
        shopInfoLayout.invalidateAll();
        networkErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked after this binding's own flags, so a pending child change keeps
        // this binding reported as pending even when its flags are zero.
        if (shopInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (networkErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 carries the shop info child and id 1 the no-result child; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onSellerShopInfoChange((SellerShopItemBinding) object, fieldId);
            case 1 :
                return onMoveNoResultChange((ItemInfoBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onSellerShopInfoChange(SellerShopItemBinding SellerShopInfo, int fieldId) {
        // Only field id 0 sets the bit; other field ids return false and leave the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMoveNoResultChange(ItemInfoBinding2 MoveNoResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The children receive the same owner, so lifecycle-aware values they observe follow this
        // binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        shopInfoLayout.setLifecycleOwner(lifecycleOwner);
        networkErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags first, then runs the children's pending bindings in a fixed order:
            // shop info before no-result.
            mDirtyFlags = 0;
        }
        executeBindingsOn(shopInfoLayout);
        executeBindingsOn(networkErrorLayout);
    }
}
