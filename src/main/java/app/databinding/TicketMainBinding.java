/*
 * Abstract base for a screen binding with a bottom bar, a frame container and a floating button. A
 * subclass resolves those views and passes them up once, and they then stay fixed as public final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.shopping.ticket.TicketFloatingButton;
import net.sytador.common.views.MainBottomView;

public abstract class TicketMainBinding extends ViewDataBinding {

    public final MainBottomView mainBottomView;
    public final FrameLayout container;
    public final TicketFloatingButton floatingButton;

    protected TicketMainBinding(Object bindingComponent, View root, int localFieldCount, MainBottomView mainBottomView, FrameLayout container, TicketFloatingButton floatingButton) {
        super(bindingComponent, root, localFieldCount);
        this.mainBottomView = mainBottomView;
        this.container = container;
        this.floatingButton = floatingButton;
    }
}
