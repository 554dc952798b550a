/*
 * Fills a purchase history row from a single PurchaseHistory value. setPurchaseHistory marks bit
 * 0x1 and requests a rebind. executeBindings then sets the title text, loads the icon image, and
 * passes the visibility of the icon and bottom margin views through toVisibility. No observables
 * are watched, so the only triggers are that setter and invalidateAll, which uses bit 0x2.
 */
package app.databinding;

import android.view.View;

public class PurchaseHistoryItemBindingImpl extends PurchaseHistoryBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps two view ids to slots 4 and 5 of the bindings array; those views go only to the
        // base class.
        sViewsWithIds.put(2131363184, 4);
        sViewsWithIds.put(2131362876, 5);
    }

    // views
    private final androidx.appcompat.widget.AppCompatTextView mTitleView;
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private final androidx.appcompat.widget.AppCompatImageView iconImageView;
    private final android.view.View bottomMarginView;

    @Override
    public void setPurchaseHistory(net.sytador.common.newweb.purchaseHistories.PurchaseHistory PurchaseHistory) {
        this.purchaseHistory = PurchaseHistory;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    /**
     * All ones until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PurchaseHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PurchaseHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class this layout watches no observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.view.View) bindings[3]
        );
        // Slot 1 is held here and also passed to the base class. Slots 0 and 2 are held only here.
        this.iconImageView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.iconImageView.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTitleView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mTitleView.setTag(null);
        this.bottomMarginView = (android.view.View) bindings[3];
        this.bottomMarginView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 94 is accepted; a value that is not a PurchaseHistory fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (94 == variableId) {
            setPurchaseHistory((net.sytador.common.newweb.purchaseHistories.PurchaseHistory) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Either bit causes a full refresh since the mask is 0x3. With a null purchaseHistory, the
     * title and icon URL are passed as null and both visibility flags as false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.newweb.purchaseHistories.PurchaseHistory purchaseHistory = this.purchaseHistory;
        java.lang.String titleString = null;
        java.lang.String iconImgUrlString = null;
        boolean bottomMarginIsVisible = false;
        boolean iconContainerIsVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {

            if (purchaseHistory != null) {
                // read purchaseHistory.title
                titleString = purchaseHistory.getTitle();
                // read purchaseHistory.iconImgUrl
                iconImgUrlString = purchaseHistory.getIconImgUrl();
                // read purchaseHistory.hasBottomMargin
                bottomMarginIsVisible = purchaseHistory.getHasBottomMargin();
                // read purchaseHistory.iconText
                iconContainerIsVisible = purchaseHistory.isIconText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility follows isIconText, while the image is loaded from iconImgUrl either way.
            this.iconImageView.setVisibility(net.sytador.common.utils.BindingAdapters.toVisibility(iconContainerIsVisible));

            net.sytador.common.utils.BindingAdapters.loadImageSimple(this.iconImageView, iconImgUrlString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, titleString);
            this.bottomMarginView.setVisibility(net.sytador.common.utils.BindingAdapters.toVisibility(bottomMarginIsVisible));
        }
    }
}
