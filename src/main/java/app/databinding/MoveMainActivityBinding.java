/*
 * Concrete binding for a main screen layout with no variables. It maps the inflated view tree into
 * an array of 23 slots, passes 22 of them to the MainFragmentBinding4 constructor in a fixed
 * order, and keeps slot 0 as its own root layout. Its dirty-flag bookkeeping follows the data
 * binding contract, but executeBindings only clears the flag, so binding passes leave the views
 * untouched. The static id-to-index table must agree with the indices and casts used in the
 * private constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.sytador.common.main.floatingevent.FloatingEventView;
import net.sytador.common.shopping.move.MoveMainHeaderView;
import net.sytador.common.shopping.move.common.MoveCommonListPopup;
import net.sytador.common.views.ColoredTabLayout;
import net.sytador.common.views.CustomViewPager;
import net.sytador.common.views.MainBottomView;
import net.sytador.common.views.option.OtherPopup;

public class MoveMainActivityBinding extends MainFragmentBinding4 {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Indices 1 through 22 are listed here; slot 0 is absent from the table, and the private
     * constructor reads it as the root ConstraintLayout.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIndexMap.put(2131361903, 1);
        viewIndexMap.put(2131362883, 2);
        viewIndexMap.put(2131364132, 3);
        viewIndexMap.put(2131363161, 4);
        viewIndexMap.put(2131364277, 5);
        viewIndexMap.put(2131364651, 6);
        viewIndexMap.put(2131364641, 7);
        viewIndexMap.put(2131362798, 8);
        viewIndexMap.put(2131363167, 9);
        viewIndexMap.put(2131364465, 10);
        viewIndexMap.put(2131363198, 11);
        viewIndexMap.put(2131364466, 12);
        viewIndexMap.put(2131363087, 13);
        viewIndexMap.put(2131362609, 14);
        viewIndexMap.put(2131362607, 15);
        viewIndexMap.put(2131362793, 16);
        viewIndexMap.put(2131363366, 17);
        viewIndexMap.put(2131363365, 18);
        viewIndexMap.put(2131364637, 19);
        viewIndexMap.put(2131363220, 20);
        viewIndexMap.put(2131363071, 21);
        viewIndexMap.put(2131364515, 22);
    }

    private final ConstraintLayout rootLayout9;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor calls invalidateAll, which
     * narrows it to the single bit 0x1.
     */
    private long dirtyFlags = -1;


    public MoveMainActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 23 is the size of the bindings array and must exceed the highest index in viewIndexMap,
        // 22, or slot 22 would fall out of bounds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23,
                includedLayouts, viewIndexMap));
    }

    private MoveMainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means there are no observables to watch; each bindings index below
        // must hold the view type it is cast to, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[1],
                (FloatingActionButton) bindings[15],
                (FloatingActionButton) bindings[14],
                (FloatingEventView) bindings[16],
                (MainBottomView) bindings[8],
                (MoveMainHeaderView) bindings[2],
                (ImageView) bindings[21],
                (ImageView) bindings[13],
                (LinearLayout) bindings[4],
                (ConstraintLayout) bindings[9],
                (LinearLayout) bindings[11],
                (FrameLayout) bindings[20],
                (MoveCommonListPopup) bindings[18],
                (View) bindings[17],
                (MoveMainHeaderView) bindings[3],
                (ColoredTabLayout) bindings[5],
                (TextView) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[22],
                (OtherPopup) bindings[19],
                (View) bindings[7],
                (CustomViewPager) bindings[6]
        );
        this.rootLayout9 = (ConstraintLayout) bindings[0];
        // Resets the root layout's tag to null; setRootTag then stores this binding on root so
        // DataBindingUtil.getBinding can find it.
        this.rootLayout9.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs at least once
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock guards dirtyFlags because invalidateAll, hasPendingBindings and
            // executeBindings may run on different threads.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored, and true is returned for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, so hasPendingBindings returns false afterwards
            // until invalidateAll runs again.
            dirtyFlags = 0;
        }
    }
}
