/*
 * Binds a ConstraintLayout holding six included card layouts and two barriers, and shows or hides
 * the cards from one integer, itemPosition. Setters and invalidateAll set bits in mDirtyFlags
 * under the instance lock and request a rebind. executeBindings later takes and clears those bits,
 * computes each card's visibility when the position or full-refresh bit is set, and then runs each
 * card binding's own pending work. invalidateAll, hasPendingBindings and setLifecycleOwner forward
 * to all six card bindings, so the cards are refreshed, polled and given a lifecycle owner
 * together with this layout. The two view model setters only store their values, and nothing in
 * this binding reads them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class MainWishBinding2 extends MainWishBinding {

    /**
     * The six includes hang off root slot 0; each uses the same layout name and resource id and
     * fills bindings slots 1 through 6, which the private constructor casts to the first through
     * sixth card bindings in order.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The two id-only views take slots 7 and 8, so with the root at 0 and the cards at 1–6 the
     * array has nine slots, the same count given to IncludedLayouts and to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[]{"item_card_3cols_110", "item_card_3cols_110", "item_card_3cols_110", "item_card_3cols_110", "item_card_3cols_110", "item_card_3cols_110"},
                new int[]{1, 2, 3, 4, 5, 6},
                new int[]{2131558628, 2131558628, 2131558628, 2131558628, 2131558628, 2131558628});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361945, 7);
        sViewsWithIds.put(2131361946, 8);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with
     * 0x200; bits 0x1 to 0x20 mark a card change, 0x100 a new itemPosition and 0x200 a full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a nine-slot array by tag and id, and the private
     * constructor then unpacks that array.
     */
    public MainWishBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MainWishBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of local observable ids, matching the six cases in onFieldChange;
        // slots 7 and 8 are the barriers and slots 1 to 6 the cards in first to sixth order.
        super(bindingComponent, root, 6,
                (androidx.constraintlayout.widget.Barrier) bindings[7],
                (androidx.constraintlayout.widget.Barrier) bindings[8],
                (app.databinding.SectionGoodsItemBinding4) bindings[1],
                (app.databinding.SectionGoodsItemBinding4) bindings[2],
                (app.databinding.SectionGoodsItemBinding4) bindings[3],
                (app.databinding.SectionGoodsItemBinding4) bindings[4],
                (app.databinding.SectionGoodsItemBinding4) bindings[5],
                (app.databinding.SectionGoodsItemBinding4) bindings[6]);
        // Links each card binding to this one as its container before any binding pass runs.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        setContainedBinding(this.fourthItem);
        setContainedBinding(this.fifthItem);
        setContainedBinding(this.sixthItem);
        // Slot 0 holds the root layout itself.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout used to mark this view for mapBindings.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first pass computes every card's visibility.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x200 rather than OR-ing, which drops any pending card bits; each
     * card is invalidated before this binding requests a rebind, so every card has work queued
     * when executeBindingsOn reaches it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        fourthItem.invalidateAll();
        fifthItem.invalidateAll();
        sixthItem.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's bits under the lock first, then each card in first to sixth order, and
     * returns on the first one that is pending; the result is false only when all seven are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        if (fifthItem.hasPendingBindings()) {
            return true;
        }
        if (sixthItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes by numeric variable id: 175 and 115 go to the view model setters and 111 to
     * setItemPosition, while any other id returns false so the caller knows it was not consumed.
     * For 111 the cast unboxes, so a null value throws NullPointerException and a non-Integer
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (175 == variableId) {
            setWishViewModel((net.sytador.common.module.WishViewModel) variable);
        } else if (115 == variableId) {
            setMainViewModel((net.sytador.common.main.viewmodel.MainViewModel) variable);
        } else if (111 == variableId) {
            setItemPosition((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model without a dirty bit or rebind request, so setting it alone schedules no
     * binding pass.
     */
    @Override
    public void setWishViewModel(@Nullable net.sytador.common.module.WishViewModel wishViewModel) {
        this.mWishViewModel = wishViewModel;
    }

    /**
     * Like setWishViewModel, this only stores the value and schedules nothing.
     */
    @Override
    public void setMainViewModel(@Nullable net.sytador.common.main.viewmodel.MainViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
    }

    /**
     * Bit 0x100 lies inside the 0x300 mask in executeBindings, so a new position always recomputes
     * all six visibilities; listeners for id 111 are notified before the rebind is requested.
     */
    @Override
    public void setItemPosition(int itemPosition) {
        this.mItemPosition = itemPosition;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    /**
     * The superclass gets the owner first, then each card, so all six cards share this binding's
     * lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstItem.setLifecycleOwner(lifecycleOwner);
        this.secondItem.setLifecycleOwner(lifecycleOwner);
        this.thirdItem.setLifecycleOwner(lifecycleOwner);
        this.fourthItem.setLifecycleOwner(lifecycleOwner);
        this.fifthItem.setLifecycleOwner(lifecycleOwner);
        this.sixthItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each handler reacts only to fieldId 0 and returns true when it sets a bit; any other
     * fieldId, or a localFieldId outside 0 to 5, returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0–5 map to firstItem–sixthItem and set bits 0x1 through 0x20.
        switch (localFieldId) {
            case 0:
                return onCard0Changed((app.databinding.SectionGoodsItemBinding4) object, fieldId);
            case 1:
                return onCard1Changed((app.databinding.SectionGoodsItemBinding4) object, fieldId);
            case 2:
                return onCard2Changed((app.databinding.SectionGoodsItemBinding4) object, fieldId);
            case 3:
                return onCard3Changed((app.databinding.SectionGoodsItemBinding4) object, fieldId);
            case 4:
                return onCard4Changed((app.databinding.SectionGoodsItemBinding4) object, fieldId);
            case 5:
                return onCard5Changed((app.databinding.SectionGoodsItemBinding4) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 lies outside the 0x300 mask, so a change here makes hasPendingBindings true and
     * leads to a pass, but that pass recomputes no visibility and only reaches the cards through
     * executeBindingsOn.
     */
    private boolean onCard0Changed(app.databinding.SectionGoodsItemBinding4 Card0, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as onCard0Changed, but for the second card with bit 0x2.
     */
    private boolean onCard1Changed(app.databinding.SectionGoodsItemBinding4 Card1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as onCard0Changed, but for the third card with bit 0x4.
     */
    private boolean onCard2Changed(app.databinding.SectionGoodsItemBinding4 Card2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as onCard0Changed, but for the fourth card with bit 0x8.
     */
    private boolean onCard3Changed(app.databinding.SectionGoodsItemBinding4 Card3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as onCard0Changed, but for the fifth card with bit 0x10.
     */
    private boolean onCard4Changed(app.databinding.SectionGoodsItemBinding4 Card4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as onCard0Changed, but for the sixth card with bit 0x20.
     */
    private boolean onCard5Changed(app.databinding.SectionGoodsItemBinding4 Card5, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags in one locked step, so a change arriving during this pass sets
     * fresh bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so all six comparisons use the same value even if setItemPosition
        // runs during the pass.
        int itemPosition = this.mItemPosition;
        boolean itemPositionGt3 = false;
        boolean itemPositionGt5 = false;
        boolean itemPositionGt1 = false;
        boolean itemPositionGe1 = false;
        boolean itemPositionGe3 = false;
        boolean itemPositionGe5 = false;
        int card3ItemPositionGt3ViewVISIBLEViewINVISIBLE = 0;
        int card5ItemPositionGt5ViewVISIBLEViewINVISIBLE = 0;
        int card1ItemPositionGt1ViewVISIBLEViewINVISIBLE = 0;
        int card0ItemPositionGe1ViewVISIBLEViewGONE = 0;
        int card2ItemPositionGe3ViewVISIBLEViewINVISIBLE = 0;
        int card4ItemPositionGe5ViewVISIBLEViewINVISIBLE = 0;

        // Card N becomes visible once itemPosition reaches N + 1: firstItem at 1, secondItem at 2 (> 1),
        // thirdItem at 3, fourthItem at 4 (> 3), fifthItem at 5, sixthItem at 6 (> 5).
        if ((dirtyFlags & 0x300L) != 0) {


                // read itemPosition > 3
                itemPositionGt3 = itemPosition > 3;
            // The 0x300 mask covers 0x200 from invalidateAll and 0x100 from setItemPosition; the
            // card change bits 0x1 to 0x20 fall outside it.
            if((dirtyFlags & 0x300L) != 0) {
                if(itemPositionGt3) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                // read itemPosition > 5
                itemPositionGt5 = itemPosition > 5;
            if((dirtyFlags & 0x300L) != 0) {
                if(itemPositionGt5) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                // read itemPosition > 1
                itemPositionGt1 = itemPosition > 1;
            if((dirtyFlags & 0x300L) != 0) {
                if(itemPositionGt1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read itemPosition >= 1
                itemPositionGe1 = itemPosition >= 1;
            if((dirtyFlags & 0x300L) != 0) {
                if(itemPositionGe1) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                // read itemPosition >= 3
                itemPositionGe3 = itemPosition >= 3;
            if((dirtyFlags & 0x300L) != 0) {
                if(itemPositionGe3) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // read itemPosition >= 5
                itemPositionGe5 = itemPosition >= 5;
            if((dirtyFlags & 0x300L) != 0) {
                if(itemPositionGe5) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read itemPosition > 3 ? View.VISIBLE : View.INVISIBLE
                card3ItemPositionGt3ViewVISIBLEViewINVISIBLE = (itemPositionGt3) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                // read itemPosition > 5 ? View.VISIBLE : View.INVISIBLE
                card5ItemPositionGt5ViewVISIBLEViewINVISIBLE = (itemPositionGt5) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                // read itemPosition > 1 ? View.VISIBLE : View.INVISIBLE
                card1ItemPositionGt1ViewVISIBLEViewINVISIBLE = (itemPositionGt1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                // read itemPosition >= 1 ? View.VISIBLE : View.GONE
                card0ItemPositionGe1ViewVISIBLEViewGONE = (itemPositionGe1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read itemPosition >= 3 ? View.VISIBLE : View.INVISIBLE
                card2ItemPositionGe3ViewVISIBLEViewINVISIBLE = (itemPositionGe3) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                // read itemPosition >= 5 ? View.VISIBLE : View.INVISIBLE
                card4ItemPositionGe5ViewVISIBLEViewINVISIBLE = (itemPositionGe5) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }
        // The view updates reuse the same mask, so they run exactly when the values above were
        // computed; otherwise the zero defaults, which equal View.VISIBLE, would be applied to
        // every card.
        if ((dirtyFlags & 0x300L) != 0) {
            // Card0 is GONE below 1, but the others are INVISIBLE, so hidden later cards keep
            // their grid space. For example, itemPosition 4 shows cards 0–3 and leaves two empty
            // cells, while 0 or any negative value also collapses firstItem.
            this.firstItem.getRoot().setVisibility(card0ItemPositionGe1ViewVISIBLEViewGONE);
            // With itemPosition 2, only the first two cards are VISIBLE and the third to sixth are
            // INVISIBLE; with 7 or more all six are VISIBLE, the same as with 6.
            this.secondItem.getRoot().setVisibility(card1ItemPositionGt1ViewVISIBLEViewINVISIBLE);
            this.thirdItem.getRoot().setVisibility(card2ItemPositionGe3ViewVISIBLEViewINVISIBLE);
            this.fourthItem.getRoot().setVisibility(card3ItemPositionGt3ViewVISIBLEViewINVISIBLE);
            this.fifthItem.getRoot().setVisibility(card4ItemPositionGe5ViewVISIBLEViewINVISIBLE);
            this.sixthItem.getRoot().setVisibility(card5ItemPositionGt5ViewVISIBLEViewINVISIBLE);
        }
        // Runs each card's own pending bindings after this layout's visibility pass, on every call
        // and in first to sixth order.
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
        executeBindingsOn(thirdItem);
        executeBindingsOn(fourthItem);
        executeBindingsOn(fifthItem);
        executeBindingsOn(sixthItem);
    }
}
