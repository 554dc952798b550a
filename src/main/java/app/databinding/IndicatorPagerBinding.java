/*
 * Pairs a CircleIndicator with a LoopViewPager, both final and assigned once in the protected
 * constructor, which takes them in that same order. No variables, setters or inflate methods are
 * declared, so other code creates the instances and wires the indicator to the pager.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.CircleIndicator;
import net.sytador.common.views.LoopViewPager;

public abstract class IndicatorPagerBinding extends ViewDataBinding {

    public final CircleIndicator indicator;

    public final LoopViewPager pager;

    protected IndicatorPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    CircleIndicator indicator,
                                    LoopViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.pager = pager;
    }
}
