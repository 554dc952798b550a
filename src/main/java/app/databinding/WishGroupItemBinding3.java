/*
 * Binds a WishGroup to a group tile, turning the group's presence and its defaultYn code into the
 * visibility of five views. setWishGroup sets bit 0x1 and invalidateAll sets 0x2. executeBindings
 * does its work only when one of these (mask 0x3) is set, and it compares defaultYn with "A", "N"
 * and "Y". Each branch taken is recorded as a higher bit in a local copy; only 0x20 and 0x80 are
 * read back, to decide whether the "not A" and "Y" tests run before the final visibilities are
 * written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.domain.models.wish.WishGroup;

public class WishGroupItemBinding3 extends WishGroupItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Five IDs fill slots 6 to 10: the four ShapeableImageViews and the TextView handed to the
        // superclass.
        viewIds.put(2131363062, 6);
        viewIds.put(2131363063, 7);
        viewIds.put(2131363064, 8);
        viewIds.put(2131363065, 9);
        viewIds.put(2131364410, 10);
    }

    private final ConstraintLayout rootView;
    /**
     * firstImage2 and secondImage2 are plain ImageViews from slots 2 and 3, kept here rather than
     * in the superclass.
     */
    private final ImageView firstImage2;
    private final ImageView secondImage2;

    public WishGroupItemBinding3(DataBindingComponent bindingComponent, View root) {
        // Eleven slots, 0 to 10, of which the constructor reads slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIds));
    }

    private WishGroupItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.FrameLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                );
        this.groupLayout.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.firstImage2 = (android.widget.ImageView) bindings[2];
        this.firstImage2.setTag(null);
        this.secondImage2 = (android.widget.ImageView) bindings[3];
        this.secondImage2.setTag(null);
        this.제품넣어주는화면.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the first pass computes all five visibilities
                // even while the group is still null.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (94 == variableId) {
            // Only id 94 is accepted; a value that is not a WishGroup fails the cast with
            // ClassCastException.
            setWishGroup((net.sytador.common.domain.models.wish.WishGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWishGroup(WishGroup WishGroup) {
        this.mWishGroup = WishGroup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WishGroup wishGroup = mWishGroup;
        java.lang.String wishGroupDefaultYn = null;
        boolean wishGroupIsNotNull = false;
        // These start as false, so a test skipped by the bit gates below reads as false.
        boolean wishGroupDefaultYnIsA = false;
        boolean wishGroupDefaultYnIsN = false;
        boolean wishGroupDefaultYnIsY = false;
        boolean wishGroupDefaultYnIsNotA = false;
        int firstImage2Visibility = 0;
        int secondImage2Visibility = 0;
        int overlayFrameVisibility = 0;
        int groupLayoutVisibility = 0;
        int footerLayoutVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null group leaves defaultYn null, and each equals test below then yields
                // false.
                if (wishGroup != null) {
                    // read wishGroup.defaultYn
                    wishGroupDefaultYn = wishGroup.getDefaultYn();
                }

                // read wishGroup == null
                boolean wishGroupIsNull = (wishGroup) == (null);
                // read wishGroup != null
                wishGroupIsNotNull = (wishGroup) != (null);
            // The branch bits are ORed into the local copy only; mDirtyFlags was already cleared
            // above.
            if((dirtyFlags & 0x3L) != 0) {
                if(wishGroupIsNull) {
                        dirtyFlags |= 0x8200L;
                }
                else {
                        dirtyFlags |= 0x4100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(wishGroupIsNotNull) {
                        // 0x20 marks a non-null group and gates the "not A" computation below.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read "A".equals(wishGroup.defaultYn)
                wishGroupDefaultYnIsA = ("A").equals(wishGroupDefaultYn);
                // read "N".equals(wishGroup.defaultYn)
                wishGroupDefaultYnIsN = ("N").equals(wishGroupDefaultYn);
                // read wishGroup == null ? View.GONE : View.VISIBLE
                overlayFrameVisibility = ((wishGroupIsNull) ? (View.GONE) : (View.VISIBLE));
                // read wishGroup == null ? View.VISIBLE : View.GONE
                secondImage2Visibility = ((wishGroupIsNull) ? (View.VISIBLE) : (View.GONE));
            // With defaultYn "A", bit 0x800 is set and firstImage2 becomes VISIBLE. Any other
            // value, including null, sets 0x400 and hides it with GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(wishGroupDefaultYnIsA) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(wishGroupDefaultYnIsN) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read "A".equals(wishGroup.defaultYn) ? View.VISIBLE : View.GONE
                firstImage2Visibility = ((wishGroupDefaultYnIsA) ? (View.VISIBLE) : (View.GONE));
        }

        // 0x80L is set only when defaultYn is "N"
        if ((dirtyFlags & 0x80L) != 0) {
                // read "Y".equals(wishGroup.defaultYn)
                wishGroupDefaultYnIsY = ("Y").equals(wishGroupDefaultYn);
        }

        // 0x20L is set only when wishGroup is not null
        if ((dirtyFlags & 0x20L) != 0) {
                // read !"A".equals(wishGroup.defaultYn)
                wishGroupDefaultYnIsNotA = !wishGroupDefaultYnIsA;
        }

        // For a non-null group, groupLayoutShown is true unless defaultYn is "A", and a null group
        // always gives false. footerLayoutHidden needs defaultYn to equal "N" and "Y" at once,
        // which no string does, so it is false in every case.
        if ((dirtyFlags & 0x3L) != 0) {

                // read wishGroup != null ? !"A".equals(wishGroup.defaultYn) : false
                boolean groupLayoutShown = ((wishGroupIsNotNull) ? (wishGroupDefaultYnIsNotA) : (false));
                // read "N".equals(wishGroup.defaultYn) ? "Y".equals(wishGroup.defaultYn) : false
                boolean footerLayoutHidden = ((wishGroupDefaultYnIsN) ? (wishGroupDefaultYnIsY) : (false));
            if((dirtyFlags & 0x3L) != 0) {
                if(groupLayoutShown) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(footerLayoutHidden) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // INVISIBLE rather than GONE keeps groupLayout's space in the layout while it is
                // hidden.
                groupLayoutVisibility = ((groupLayoutShown) ? (View.VISIBLE) : (View.INVISIBLE));
                // Because footerLayoutHidden is always false, footerLayout ends up VISIBLE on
                // every pass.
                footerLayoutVisibility = ((footerLayoutHidden) ? (View.GONE) : (View.VISIBLE));
        }
        // Examples: a null group gives groupLayout INVISIBLE, firstImage2 GONE, secondImage2
        // VISIBLE and 제품넣어주는화면 GONE. A group with "A" gives INVISIBLE, VISIBLE, GONE and VISIBLE.
        // A group with "N" gives VISIBLE, GONE, GONE and VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.groupLayout.setVisibility(groupLayoutVisibility);
            this.firstImage2.setVisibility(firstImage2Visibility);
            this.secondImage2.setVisibility(secondImage2Visibility);
            this.제품넣어주는화면.setVisibility(overlayFrameVisibility);
            this.footerLayout.setVisibility(footerLayoutVisibility);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
