/*
 * Shows the current wish group's name and item count, and toggles a clear icon and an empty-state
 * text. It also wires the icon's click to share the group. Setters set bits 0x1 for selected, 0x2
 * for sort and 0x4 for the view model, and invalidateAll uses 0x8. executeBindings redoes only the
 * parts whose inputs changed: mask 0xa for name, count and icon visibility, mask 0xb for
 * emptyText, and 0x8 to attach the click listener. The view model feeds only the click handler,
 * which reads mViewModel and mSort when the click happens rather than values from the last bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WishGroupBinding3 extends WishGoodsBinding implements callback.GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // Slots 5 and 6 hold views that take no value. Slots 0 to 4 are the root and the four
        // bound views.
        viewIds.put(2131363833, 5);
        viewIds.put(2131364672, 6);
    }
    // views
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WishGroupBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, one more than the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }
    private WishGroupBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (net.sytador.common.shopping.wish.presentation.goods.WishShareTooltipView) bindings[6]
            );
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        this.titleText.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 still satisfies the 0xa and 0xb masks, so the first pass fills
                // every view and attaches the listener.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (75 == variableId) {
            // The setter takes a Boolean, so null is accepted here and later unboxed to false.
            setSelected((java.lang.Boolean) variable);
        }
        else if (94 == variableId) {
            setSort((net.sytador.common.domain.models.wish.WishCategorySort) variable);
        }
        else if (174 == variableId) {
            setViewModel((net.sytador.common.shopping.wish.presentation.goods.WishGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setSort(@Nullable net.sytador.common.domain.models.wish.WishCategorySort Sort) {
        this.mSort = Sort;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.common.shopping.wish.presentation.goods.WishGoodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No bind mask includes 0x4, so this rebind changes no view. The new model is picked
            // up by the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = mSelected;
        net.sytador.common.domain.models.wish.WishCategorySort sort = mSort;
        java.lang.String sortCurrentGroupGroupName = null;
        net.sytador.common.domain.models.wish.WishGroup sortCurrentGroup = null;
        java.lang.String sortCurrentGroupItemCnt = null;
        int sortCurrentGroupItemCnt0 = 0;
        boolean sortCurrentGroupHasItems = false;
        int clearBtnVisibility = 0;
        boolean selectedAndHasItems = false;
        int emptyTxtVisibility = 0;
        boolean selectedUnboxBoolean = false;

        // 0xb is selected, sort or invalidate, the three inputs that feed emptyText's
        // visibility.
        if ((dirtyFlags & 0xbL) != 0) {
            // safeUnbox turns a null selected into false, so a null value hides emptyText.
            selectedUnboxBoolean = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0xbL) != 0) {
                if(selectedUnboxBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // 0xa covers the sort bit and the invalidate bit, the inputs for name, count and icon
        // visibility.
        if ((dirtyFlags & 0xaL) != 0) {



                if (sort != null) {
                    // read sort.currentGroup
                    sortCurrentGroup = sort.getCurrentGroup();
                }


                // A null sort or group leaves the name null and the count 0. countText then shows
                // "0" and the icon is GONE.
                if (sortCurrentGroup != null) {
                    // read sort.currentGroup.groupName
                    sortCurrentGroupGroupName = sortCurrentGroup.getGroupName();
                    // read sort.currentGroup.itemCnt
                    sortCurrentGroupItemCnt0 = sortCurrentGroup.getItemCnt();
                }


                // read sort.currentGroup.itemCnt > 0
                sortCurrentGroupHasItems = (sortCurrentGroupItemCnt0) > (0);
            if((dirtyFlags & 0xaL) != 0) {
                if(sortCurrentGroupHasItems) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read String.valueOf(sort.currentGroup.itemCnt)
                sortCurrentGroupItemCnt = java.lang.String.valueOf(sortCurrentGroupItemCnt0);


            // read sort.currentGroup.itemCnt > 0 ? View.VISIBLE : View.GONE
            clearBtnVisibility = ((sortCurrentGroupHasItems) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x80 is set whenever selected is true, so the item check is redone even if sort did not
        // change. If only setSelected(true) ran, the dirty bits are 0x1 and the 0xa block is
        // skipped, so without this block emptyText would read a false item check.
        if ((dirtyFlags & 0x80L) != 0) {



                if (sort != null) {
                    // read sort.currentGroup
                    sortCurrentGroup = sort.getCurrentGroup();
                }


                if (sortCurrentGroup != null) {
                    // read sort.currentGroup.itemCnt
                    sortCurrentGroupItemCnt0 = sortCurrentGroup.getItemCnt();
                }


                // read sort.currentGroup.itemCnt > 0
                sortCurrentGroupHasItems = (sortCurrentGroupItemCnt0) > (0);
            if((dirtyFlags & 0xaL) != 0) {
                if(sortCurrentGroupHasItems) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // For example, selected true with itemCnt 2 makes emptyText VISIBLE. Selected false or
        // null, or itemCnt 0, makes it GONE.
        if ((dirtyFlags & 0xbL) != 0) {

                // read selected ? sort.currentGroup.itemCnt > 0 : false
                selectedAndHasItems = ((selectedUnboxBoolean) ? (sortCurrentGroupHasItems) : (false));
            if((dirtyFlags & 0xbL) != 0) {
                if(selectedAndHasItems) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            emptyTxtVisibility = ((selectedAndHasItems) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The icon is VISIBLE only when the group has at least one item; with itemCnt 0 it is
            // GONE.
            this.icon.setVisibility(clearBtnVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, sortCurrentGroupItemCnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, sortCurrentGroupGroupName);
        }
        // The listener is attached only on the invalidate bit, that is on the first bind and after
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.icon.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.emptyText.setVisibility(emptyTxtVisibility);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        net.sytador.common.shopping.wish.presentation.goods.WishGoodsViewModel viewModel = mViewModel;
        // sort
        net.sytador.common.domain.models.wish.WishCategorySort sort = mSort;

        // The click does nothing unless the view model, the sort and its current group are all
        // non-null. sourceId is not checked because mCallback1 is the only callback.
        if (viewModel != null && sort != null) {
            // read sort.currentGroup
            net.sytador.common.domain.models.wish.WishGroup sortCurrentGroup = sort.getCurrentGroup();

            if (sortCurrentGroup != null) {
                // Shares the current group's URL and name, read at click time.
                viewModel.setShareUrl(sortCurrentGroup.getShareUrl(), sortCurrentGroup.getGroupName());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
