/*
 * Keeps final references to a title and a subtitle TextView and declares three bindable inputs: a
 * title string, decoration data and a module view model. No setters or factory methods appear
 * here, so a subclass decides how the inputs are applied to the two texts.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.DecoData;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class DecoTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @Bindable
    protected String mTitle;
    @Bindable
    protected DecoData mDeco;
    @Bindable
    protected ModuleViewModel mViewModel;

    protected DecoTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subtitleView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

}
