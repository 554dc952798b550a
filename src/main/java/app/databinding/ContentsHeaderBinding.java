/*
 * Holds a header layout's title TextView and two bindable inputs, the header data and a view
 * model. It declares no setters, getters or inflate helpers, so a concrete subclass must supply
 * how these inputs reach the title.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.activitys.DeveloperLocalContentsViewModel;
import net.sytador.qlibrary.contents.data.model.DeveloperContentsHeaderData;

public abstract class ContentsHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    @Bindable
    protected DeveloperContentsHeaderData mContentsHeader;
    @Bindable
    protected DeveloperLocalContentsViewModel mViewModel;

    protected ContentsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

}
