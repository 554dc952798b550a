/*
 * Abstract binding base for a notice item row. It holds an icon, a title and a date view, and
 * declares noticeItem, noticeText and viewModel fields for a concrete subclass to fill. No setters
 * or inflate helpers are declared here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FurusatoNoticeItemBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView dateView;

    // variables

    protected net.sytador.common.module.data.FurusatoNoticeItem noticeItem;

    protected String noticeText;

    protected net.sytador.common.module.viewmodel.ModuleViewModel viewModel;

    protected FurusatoNoticeItemBindingBase(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView iconView, android.widget.TextView titleView, android.widget.TextView dateView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.dateView = dateView;
    }

}
