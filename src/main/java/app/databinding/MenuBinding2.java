/*
 * Three setters store a label, a menu item and a view model, and each marks its own dirty bit.
 * executeBindings acts only on the full-invalidation bit 0x8, which only invalidateAll sets, and
 * uses it to attach the five listeners built in the constructor. onClick reads the label, menu
 * item and view model when the click arrives, so a value set later still takes effect without any
 * new view work.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util2.ConfigManager;
import net.sytador.common.menu.viewmodel.MenuViewModel;

/**
 * Binds a menu header of five text views. Each click goes through a GoodsClickListener with a
 * fixed id, and onClick routes it to the view model.
 */
public class MenuBinding2 extends MenuHeaderBinding implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new android.util.SparseIntArray();
        // Slots 6 to 8 hold the three guidelines and are found by view id; the root and the text
        // views in slots 0 to 5 are found without this map.
        sViewIdMap.put(2131362870, 6);
        sViewIdMap.put(2131362871, 7);
        sViewIdMap.put(2131362876, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListenerOne;
    @Nullable
    private final android.view.View.OnClickListener clickListenerTwo;
    @Nullable
    private final android.view.View.OnClickListener clickListenerThree;
    @Nullable
    private final android.view.View.OnClickListener clickListenerFour;
    @Nullable
    private final android.view.View.OnClickListener clickListenerFive;

    public MenuBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has nine slots, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewIdMap));
    }
    private MenuBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that were used to look up these views.
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        this.topText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomText.setTag(null);
        this.extraText.setTag(null);
        setRootTag(root);
        // The second argument is the id handed back to onClick: leftText gets 1, bottomText 2,
        // rightText 3, topText 4 and extraText 5.
        this.clickListenerOne = new GoodsClickListener(this, 3);
        this.clickListenerTwo = new GoodsClickListener(this, 4);
        this.clickListenerThree = new GoodsClickListener(this, 1);
        this.clickListenerFour = new GoodsClickListener(this, 2);
        this.clickListenerFive = new GoodsClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit executeBindings tests, so this reset is what gets the
                // listeners attached.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The setter bits 0x1, 0x2 and 0x4 also count as pending here, even though
            // executeBindings does no view work for them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong class for a known id throws
        // ClassCastException.
        if (11 == variableId) {
            setLabel((String) variable);
        }
        else if (110 == variableId) {
            setMenuItem((ConfigManager) variable);
        }
        else if (173 == variableId) {
            setViewModel((MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLabel(@Nullable String Label) {
        // Stored in the title field, which onClick reads for leftText at position 1.
        this.title = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setMenuItem(@Nullable ConfigManager MenuItem) {
        // Stored in menuType, which supplies the links for positions 2 to 5.
        this.menuType = MenuItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    public void setViewModel(@Nullable MenuViewModel ViewModel) {
        // Every click path needs this; while it is null, onClick does nothing.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so nothing reports
        // changes here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so setter bits raised during the pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners stay attached through later passes; only a full invalidation sets them again.
        if ((dirtyFlags & 0x8L) != 0) {
            this.leftText.setOnClickListener(this.clickListenerThree);
            this.rightText.setOnClickListener(this.clickListenerOne);
            this.topText.setOnClickListener(this.clickListenerTwo);
            this.bottomText.setOnClickListener(this.clickListenerFour);
            this.extraText.setOnClickListener(this.clickListenerFive);
        }
    }

    // position is the id each click listener was created with
    @Override
    public final void onClick(int position, android.view.View callbackArg_0) {
        // Each case formats the same string resource with position minus one and sends it with a
        // link to onClickWithLogInfo. For example, position 3 (rightText) passes 2 with the right
        // link. A position outside 1 to 5 matches no case, and the click is ignored.
        switch(position) {
            case 1: {
                // Case 1 passes the label itself and needs only the view model; cases 2 to 5 also
                // skip the call while menuType is null.
                String title = this.title;
                MenuViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClickWithLogInfo(title,
                            this.leftText.getResources().getString(2131886141, Integer.valueOf(0)));
                }
                break;
            }
            case 2: {
                ConfigManager menuItem = this.menuType;
                MenuViewModel viewModel = this.viewModel;
                if (viewModel != null && menuItem != null) {
                    // Fields are read into locals once, so the null checks and the call see the
                    // same objects.
                    viewModel.onClickWithLogInfo(menuItem.getBottomLink(),
                            this.bottomText.getResources().getString(2131886141, Integer.valueOf(1)));
                }
                break;
            }
            case 3: {
                ConfigManager menuItem = this.menuType;
                MenuViewModel viewModel = this.viewModel;
                if (viewModel != null && menuItem != null) {
                    viewModel.onClickWithLogInfo(menuItem.getRightLink(),
                            this.rightText.getResources().getString(2131886141, Integer.valueOf(2)));
                }
                break;
            }
            case 4: {
                ConfigManager menuItem = this.menuType;
                MenuViewModel viewModel = this.viewModel;
                if (viewModel != null && menuItem != null) {
                    viewModel.onClickWithLogInfo(menuItem.getTopLink(),
                            this.topText.getResources().getString(2131886141, Integer.valueOf(3)));
                }
                break;
            }
            case 5: {
                ConfigManager menuItem = this.menuType;
                MenuViewModel viewModel = this.viewModel;
                if (viewModel != null && menuItem != null) {
                    viewModel.onClickWithLogInfo(menuItem.getExtraLink(),
                            this.extraText.getResources().getString(2131886141, Integer.valueOf(4)));
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
