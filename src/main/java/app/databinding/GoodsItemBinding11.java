/*
 * Concrete binding for a goods item layout. It extends ProductItemBinding4 and drives the
 * visibility of several views and one image from eight variables. Each setter stores its value,
 * sets one bit in dirtyFlags under the object lock, notifies the property change and requests a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose bits
 * are set. Bit 256 is set by invalidateAll and is part of every mask, so it forces a full rebind.
 * The constructor maps seventeen views and finishes with invalidateAll, so the first pass binds
 * everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.BindingAdapters;

import com.google.android.material.imageview.ShapeableImageView;

public class GoodsItemBinding11 extends ProductItemBinding4 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * One bit per variable, from 1 for newItem to 128 for title, plus 256 for a full rebind. The
     * setters, invalidateAll, hasPendingBindings and executeBindings read or write it only inside
     * synchronized (this).
     */
    private long dirtyFlags;
    private final View mboundView1;
    private final View mboundView2;
    private final ShapeableImageView mboundView5;
    private final View mboundView7;
    private final LinearLayout rootLayout4;

    static {
        sIncludes = null;
        // Maps view ids to slots 8 through 16 of the bindings array. The views in slots 0 to 7 are
        // the ones whose tags are reset in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363536, 8);
        sViewsWithIds.put(2131364097, 9);
        sViewsWithIds.put(2131364094, 10);
        sViewsWithIds.put(2131364211, 11);
        sViewsWithIds.put(2131362467, 12);
        sViewsWithIds.put(2131363539, 13);
        sViewsWithIds.put(2131363538, 14);
        sViewsWithIds.put(2131363537, 15);
        sViewsWithIds.put(2131363533, 16);
    }

    public GoodsItemBinding11(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 17 slots from the root view. The size must cover the
        // highest slot index, 16, used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private GoodsItemBinding11(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot casts follow the parameter order of ProductItemBinding4's constructor. A
        // mismatched index fails the cast or hands the parent the wrong view.
        super(bindingComponent, root, 0, (TextView) bindings[12], (ImageView) bindings[6], (TextView) bindings[16], (ShapeableImageView) bindings[4], (LinearLayout) bindings[3], (ConstraintLayout) bindings[8], (TextView) bindings[15], (LinearLayout) bindings[14], (TextView) bindings[13], (Space) bindings[10], (Space) bindings[9], (LinearLayout) bindings[11]);
        this.dirtyFlags = -1L;
        this.imageView.setTag((Object) null);
        this.rootLayout4 = (LinearLayout) bindings[0];
        this.rootLayout4.setTag((Object) null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView5 = (ShapeableImageView) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag((Object) null);
        this.thumbnail.setTag((Object) null);
        this.badgeLayout.setTag((Object) null);
        // setRootTag links the root view to this binding, and invalidateAll schedules the first
        // full bind. Both run after every view field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 256 alone is enough for a full rebind, because every mask in executeBindings
            // includes it. Assigning it also clears the per-variable bits.
            this.dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches a generated variable id to its setter and returns true. An id not listed
        // returns false, so the caller knows the layout has no such variable. The Boolean values
        // are unboxed, so passing null for ids 88, 43, 45 or 41 throws NullPointerException.
        if (88 == variableId) {
            setNewItem((Boolean) variable);
        } else if (43 == variableId) {
            setFreeShipping((Boolean) variable);
        } else if (38 == variableId) {
            setDescription((String) variable);
        } else if (39 == variableId) {
            setPrice((String) variable);
        } else if (45 == variableId) {
            setOnSale((Boolean) variable);
        } else if (41 == variableId) {
            setSoldOut((Boolean) variable);
        } else if (40 == variableId) {
            setBadge((String) variable);
        } else if (37 != variableId) {
            return false;
        } else {
            setTitle((String) variable);
        }
        return true;
    }

    @Override
    public void setNewItem(boolean NewItem) {
        // The field is written before the bit is set under the lock, so a pass that sees the bit
        // also finds the new value. notifyPropertyChanged then tells listeners of id 88, and
        // requestRebind schedules the pass. The other setters follow the same order with their own
        // bit and id.
        this.newItem = NewItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setFreeShipping(boolean FreeShipping) {
        this.freeShipping = FreeShipping;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setDescription(String Description) {
        this.description = Description;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setPrice(String Price) {
        this.price = Price;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setOnSale(boolean OnSale) {
        this.onSale = OnSale;
        synchronized (this) {
            // Bit 16. executeBindings picks it up through onSaleDirty = flags & 272, which also
            // matches bit 256.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setSoldOut(boolean SoldOut) {
        this.soldOut = SoldOut;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setBadge(String Badge) {
        this.badge = Badge;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (localFieldCount is 0), so there is no field change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        boolean NewItem;
        boolean FreeShipping;
        String Badge;
        String title;
        boolean OnSale;
        boolean SoldOut;
        String Description;
        String price;
        synchronized (this) {
            // Takes and clears the flags in one locked step. A setter that runs during this pass
            // sets fresh bits and causes another pass, so its change is not lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewItem = this.newItem;
        FreeShipping = this.freeShipping;
        Badge = this.badge;
        title = this.title;
        OnSale = this.onSale;
        SoldOut = this.soldOut;
        Description = this.description;
        price = this.price;
        // Each mask is one variable bit plus 256: 257 = 256 + 1 for newItem, 258 for freeShipping,
        // 272 for onSale and 288 for soldOut. Example: after only setSoldOut the flags are 32, so
        // soldOutDirty is 32 and the other three are 0.
        long newItemDirty = 257 & dirtyFlags2;
        long freeShippingDirty = dirtyFlags2 & 258;
        long onSaleDirty = dirtyFlags2 & 272;
        long soldOutDirty = 288 & dirtyFlags2;
        // Rebind the image when title, description, price or badge changed
        if ((dirtyFlags2 & 460) != 0) {
            // Mask 460 = 256 + 128 + 64 + 8 + 4, so a full rebind through bit 256 also reaches
            // this call when none of the four values changed.
            BindingAdapters.bindImageWithFallback(this.imageView, title, Description, 2131362467, price, Badge);
        }
        if (onSaleDirty != 0) {
            this.mboundView1.setVisibility(BindingAdapters.toVisibility(OnSale));
            this.mboundView2.setVisibility(BindingAdapters.toVisibility(OnSale));
        }
        if (newItemDirty != 0) {
            this.mboundView5.setVisibility(BindingAdapters.toVisibility(NewItem));
        }
        if (soldOutDirty != 0) {
            this.mboundView7.setVisibility(BindingAdapters.toVisibility(SoldOut));
        }
        if (freeShippingDirty != 0) {
            this.thumbnail.setVisibility(BindingAdapters.toVisibility(FreeShipping));
            this.badgeLayout.setVisibility(BindingAdapters.toVisibility(FreeShipping));
        }
    }
}
