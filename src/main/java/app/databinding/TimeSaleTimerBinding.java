/*
 * Abstract view holder with a single CategoryTimeSaleTimerView field, stored once by the
 * constructor; it declares no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.CategoryTimeSaleTimerView;

public abstract class TimeSaleTimerBinding extends ViewDataBinding {

    public final CategoryTimeSaleTimerView timeSaleTimer;

    protected TimeSaleTimerBinding(Object bindingComponent, View root, int localFieldCount, CategoryTimeSaleTimerView timeSaleTimer) {
            super(bindingComponent, root, localFieldCount);
        this.timeSaleTimer = timeSaleTimer;
    }
}
