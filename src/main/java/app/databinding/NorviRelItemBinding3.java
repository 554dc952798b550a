/*
 * Item binding that exposes one title TextView and declares four variables, a title string,
 * PelraDorData, a NorviRelViewModel and a WishViewModel, with no setters here, so the binding
 * logic belongs to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.PelraDorData;
import net.sytador.common.shopping.move.pick.NorviRelViewModel;

public abstract class NorviRelItemBinding3 extends ViewDataBinding {

    public final TextView titleText;
    protected String pickTitle;
    protected PelraDorData pelraDorData;
    protected NorviRelViewModel norviRelViewModel;
    protected WishViewModel wishViewModel;

    protected NorviRelItemBinding3(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                   final TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
