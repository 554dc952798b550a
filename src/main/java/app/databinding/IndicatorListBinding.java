/*
 * Abstract binding that pairs a RecyclerView with a CircleIndicator. Both view references are
 * handed to callers, who keep the indicator in step with the list.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.views.CircleIndicator;

public abstract class IndicatorListBinding extends ViewDataBinding {
    public final CircleIndicator indicator;
    public final RecyclerView recyclerView;

    protected IndicatorListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleIndicator indicator, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.recyclerView = recyclerView;
    }

}
