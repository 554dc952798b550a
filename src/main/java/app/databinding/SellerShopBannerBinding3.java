/*
 * Binds a banner layout made of a LoopViewPager and a CircleIndicator under a LinearLayout root,
 * both handed to the parent. Its one variable, id 94, is stored through setBannerData into
 * bannerData. No dirty bit is set for it, and the binding pass only clears mDirtyFlags, so no view
 * is written here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SellerShopBannerBinding3 extends SellerShopBannerBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        // The pager and indicator take slots 1 and 2 of the three-slot array, in the order the
        // parent constructor receives them.
        viewIds.put(2131361941, 1);
        viewIds.put(2131362973, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public SellerShopBannerBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private SellerShopBannerBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.sytador.common.views.LoopViewPager) bindings[1]
            , (net.sytador.common.views.CircleIndicator) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation; no other bit is set anywhere in this class.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 94 is accepted, and it must carry a SellerShopBannerListObject or null,
        // otherwise the cast throws ClassCastException; any other id returns false.
        if (94 == variableId) {
            setBannerData((net.sytador.common.move.domain.models.sellershop.SellerShopBannerListObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBannerData(@Nullable net.sytador.common.move.domain.models.sellershop.SellerShopBannerListObject BannerData) {
        // Only stores the value. No rebind is requested, so this call does not update the pager or
        // the indicator.
        this.bannerData = BannerData;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
