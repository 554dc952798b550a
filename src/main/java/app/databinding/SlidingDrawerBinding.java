/*
 * Abstract binding for an option panel built from a SlidingDrawer, a SwipeViewPager, a
 * size-checking container, a bottom bar, an overlay view and a divider. It binds no variables, so
 * callers drive the drawer, pager and overlay directly through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.SwipeViewPager;
import net.sytador.common.views.option.SizeCheckRelativeLayout;
import net.sytador.common.views.option.SlidingDrawer;

public abstract class SlidingDrawerBinding extends ViewDataBinding {
    public final View divider;
    public final SlidingDrawer drawer;
    public final SwipeViewPager pager;
    public final View overlay;
    public final SizeCheckRelativeLayout sizeContainer;
    public final LinearLayout bottomBar;

    /**
     * The subclass passes every view in parameter order, and each is stored unchanged in its
     * public final field.
     */
    protected SlidingDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, SlidingDrawer drawer, SwipeViewPager pager, View overlay,
            SizeCheckRelativeLayout sizeContainer, LinearLayout bottomBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.drawer = drawer;
        this.pager = pager;
        this.overlay = overlay;
        this.sizeContainer = sizeContainer;
        this.bottomBar = bottomBar;
    }

}
