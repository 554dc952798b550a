/*
 * Sets the visibility of a wish-group row's views and the hint of its name field from one
 * WishGroup value. setWishGroup stores the group, sets bit 0x1, notifies and requests a rebind;
 * invalidateAll sets 0x2. executeBindings derives every value from whether the group is null and
 * whether its defaultYn equals "A", "N" or "Y", then applies them all in one block under the 0x3
 * mask. Bits ORed into its local copy of the flags decide whether two reads in the middle of the
 * method run.
 */
package app.databinding;

import android.view.View;

import net.sytador.common.R;

public class WishGroupBinding8 extends WishGroupBinding7  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 10 to 17 come from these ids; slots 0 to 9 are not in this map.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.imgModifyImage0, 10);
        viewIdMap.put(R.id.imgModifyImage1, 11);
        viewIdMap.put(R.id.imgModifyImage2, 12);
        viewIdMap.put(R.id.imgModifyImage3, 13);
        viewIdMap.put(R.id.txtWish, 14);
        viewIdMap.put(R.id.tlNameModify, 15);
        viewIdMap.put(R.id.groupContent, 16);
        viewIdMap.put(R.id.edtWishName, 17);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    private final android.widget.ImageView mboundView2;
    private final android.widget.ImageView mboundView3;
    private final android.view.View mboundView9;

    public WishGroupBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eighteen slots, numbered 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }
    private WishGroupBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.edtWishNameModify.setTag(null);
        this.groupInputLayout.setTag(null);
        this.imgModifyBrand.setTag(null);
        this.imgModifyDesc.setTag(null);
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
            // Slots 2, 3 and 9 have no field in the parent class, so this class holds them to set
            // their visibility.
            this.mboundView2 = (android.widget.ImageView) bindings[2];
            this.mboundView2.setTag(null);
            this.mboundView3 = (android.widget.ImageView) bindings[3];
            this.mboundView3.setTag(null);
            this.mboundView9 = (android.view.View) bindings[9];
            this.mboundView9.setTag(null);
        this.viGroupLine.setTag(null);
        this.viHorizontalLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            
            // An unmatched id returns false; a value of another type throws ClassCastException at
            // the cast.
            setWishGroup((net.sytador.common.domain.models.wish.WishGroup) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setWishGroup(net.sytador.common.domain.models.wish.WishGroup WishGroup) {
            this.mWishGroup = WishGroup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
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
        java.lang.String groupName = null;
        java.lang.String wishGroupDefaultYn = null;
        boolean modiGroup = false;
        boolean editGroup = false;
        boolean groupDef = false;
        boolean groupDefault = false;
        boolean groupDefault0 = false;
        boolean othersGroup = false;
        int groupVisibility = 0;
        int nullGroupVisibility = 0;
        int defaultAVisibility = 0;
        int defaultNVisibility = 0;
        int othersVisibility = 0;
        int defaultYVisibility = 0;
        net.sytador.common.domain.models.wish.WishGroup wishGroup = mWishGroup;
        // Runs when the group was set (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                if (wishGroup != null) {
                    // read wishGroup.defaultYn
                    wishGroupDefaultYn = wishGroup.getDefaultYn();
                    // read wishGroup.groupName
                    groupName = wishGroup.getGroupName();
                }


                // read wishGroup == null
                modiGroup = (wishGroup) == (null);
                // read wishGroup != null
                editGroup = (wishGroup) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(modiGroup) {
                        dirtyFlags |= 0x20800L;
                }
                else {
                        dirtyFlags |= 0x10400L;
                }
            }
            // Bit 0x20 is set only for a non-null group and is what allows the othersGroup read
            // further down.
            if((dirtyFlags & 0x3L) != 0) {
                if(editGroup) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read "A".equals(wishGroup.defaultYn)
                groupDef = "A".equals(wishGroupDefaultYn);
                // read "N".equals(wishGroup.defaultYn)
                groupDefault = "N".equals(wishGroupDefaultYn);
            // A null group makes viGroupLine GONE and mboundView3 VISIBLE; a non-null group does
            // the opposite.
            groupVisibility = modiGroup ? View.GONE : View.VISIBLE;
            nullGroupVisibility = modiGroup ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= groupDef ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // For a null defaultYn or a null group, both string checks are false, so the 0x280
                // branch runs.
                dirtyFlags |= groupDefault ? 0x140L : 0x280L;
            }
            defaultAVisibility = groupDef ? View.VISIBLE : View.GONE;
            // A value other than "N" gives INVISIBLE rather than GONE, so imgModifyDesc keeps its
            // space in the layout.
            defaultNVisibility = groupDefault ? View.VISIBLE : View.INVISIBLE;
        }

        // Bit 0x200 is set only by the non-"N" branch above, since 0x280 includes 0x200.
        if ((dirtyFlags & 0x200L) != 0) {
                // read "Y".equals(wishGroup.defaultYn)
                groupDefault0 = "Y".equals(wishGroupDefaultYn);
        }
        // Reached only for a non-null group, so othersGroup here is true unless defaultYn is "A".
        if ((dirtyFlags & 0x20L) != 0) {
                // read !"A".equals(wishGroup.defaultYn)
                othersGroup = !(groupDef);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // These lines make the final values the same whichever conditional reads ran: a null
            // group forces othersGroup to false, and "N" forces groupDefault0 to false. Example:
            // for "Y", othersGroup is true and groupDefault0 is true.
            othersGroup = editGroup ? othersGroup : false;
            groupDefault0 = groupDefault ? false : groupDefault0;
            dirtyFlags |= othersGroup ? 0x8000L : 0x4000L;
            dirtyFlags |= groupDefault0 ? 0x8L : 0x4L;
            // othersVisibility is VISIBLE only for a non-null group whose defaultYn is not "A";
            // defaultYVisibility is GONE only for "Y".
            othersVisibility = othersGroup ? View.VISIBLE : View.INVISIBLE;
            defaultYVisibility = groupDefault0 ? View.GONE : View.VISIBLE;
        }
        // Traced cases: a null group shows only mboundView3 and viHorizontalLine; "A" shows
        // mboundView2, mboundView9, viGroupLine and viHorizontalLine; "N" shows groupInputLayout,
        // imgModifyBrand, imgModifyDesc, viGroupLine and viHorizontalLine; "Y" shows
        // groupInputLayout, imgModifyBrand and viGroupLine.
        if ((dirtyFlags & 0x3L) != 0) {
                // The hint is the group name, or null when the group or its name is null.
                this.edtWishNameModify.setHint(groupName);
                this.groupInputLayout.setVisibility(othersVisibility);
                this.imgModifyBrand.setVisibility(othersVisibility);
                this.imgModifyDesc.setVisibility(defaultNVisibility);
                this.mboundView2.setVisibility(defaultAVisibility);
                this.mboundView3.setVisibility(nullGroupVisibility);
                this.mboundView9.setVisibility(defaultAVisibility);
                this.viGroupLine.setVisibility(groupVisibility);
                this.viHorizontalLine.setVisibility(defaultYVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
