/*
 * Exposes the views of a banner layout: a LoopViewPager with a previous and a next ImageButton,
 * held in final fields that a subclass fills once through the protected constructor. The two
 * static inflate methods turn a fixed layout id into an instance of this type, and the shorter one
 * supplies DataBindingUtil's default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.LoopViewPager;

public abstract class BannerPagerBinding extends ViewDataBinding {

    public final LoopViewPager pager;

    public final ImageButton prevButton;

    public final ImageButton nextButton;

    /**
     * Subclasses pass the three views by position in the order pager, prev, next, and
     * _localFieldCount goes unchanged to ViewDataBinding.
     */
    protected BannerPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LoopViewPager pager,
                                 ImageButton prevButton,
                                 ImageButton nextButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
    }

    public static BannerPagerBinding inflate(LayoutInflater inflater,
                                             ViewGroup root,
                                             boolean attachToRoot) {
        // Uses the component registered with DataBindingUtil.setDefaultComponent, which is null
        // when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BannerPagerBinding inflate(LayoutInflater inflater,
                                             ViewGroup root,
                                             boolean attachToRoot,
                                             Object bindingComponent) {
        // inflateInternal inflates the layout with this fixed id and casts the binding to this
        // type; as with LayoutInflater, attachToRoot true adds the view to root.
        return ViewDataBinding.inflateInternal(inflater,
                2131559129, root, attachToRoot, bindingComponent);
    }
}
