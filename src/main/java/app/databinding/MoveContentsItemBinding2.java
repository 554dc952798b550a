/*
 * Fills a content row with a thumbnail image and a title text taken from a
 * MoveContentsItemViewObject. The item setter records bit 0x1 and invalidateAll records bit 0x2,
 * and both request a rebind. executeBindings snapshots and clears the flags. When either bit is
 * set, it reads the title and image URL once and passes them to
 * BindingAdapters.loadImageIfNotEmpty and the text adapter. A null item leaves both values null,
 * so the row is bound with a null title and a null URL.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import app.binding.adapter.BindingAdapters;

public class MoveContentsItemBinding2 extends MoveContentsItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id layout goes in slot 3. Slots 1 and 2, the thumbnail and the title, are
        // found without ids, and slot 0 is the root, which gives the array size of 4 used below.
        sViewsWithIds.put(net.sytador.common.R.id.layout, 3);
    }
    private  long mDirtyFlags = -1L;
    public MoveContentsItemBinding2(
            @androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MoveContentsItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // The parent constructor has just stored thumbnail and titleText from slots 1 and 2, so
        // they can already be used here.
        this.thumbnail.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.move.domain.models.home.MoveContentsItemViewObject moveContentsItem = mMoveContentsItem;
        // Both locals start as null and stay null when the item is null.
        java.lang.String androidXDatabindingExpressionStringIconBorderTitle = null;
        java.lang.String imageUrl = null;

        // 0x3 combines the item bit and the invalidate-all bit, so either a new item or a full
        // invalidate refreshes both views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (moveContentsItem != null) {
                    // read moveContentsItem.title
                    androidXDatabindingExpressionStringIconBorderTitle = moveContentsItem.getTitle();
                    // read moveContentsItem.imageUrl
                    imageUrl = moveContentsItem.getImageUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1


            BindingAdapters.loadImageIfNotEmpty(this.thumbnail, imageUrl);

            // The image and the title are set in the same pass from one item snapshot, so the two
            // views match the same item.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidXDatabindingExpressionStringIconBorderTitle);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, which drops any pending 0x1. That is harmless, because
            // 0x2 alone already passes the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setMoveContentsItem(@androidx.annotation.Nullable net.sytador.common.move.domain.models.home.MoveContentsItemViewObject MoveContentsItem) {
        this.mMoveContentsItem = MoveContentsItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 94 is announced before the rebind request, the same id that setVariable maps
        // to this setter.
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 94 is the only id handled; any other id stores nothing and returns false.
        if (94 == variableId) {
            setMoveContentsItem((net.sytador.common.move.domain.models.home.MoveContentsItemViewObject) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
