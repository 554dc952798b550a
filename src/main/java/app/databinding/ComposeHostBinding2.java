/*
 * Abstract binding base that holds final references to a ComposeView and a FrameLayout and passes
 * everything else to ViewDataBinding. It declares no variables or inflate helpers, so a concrete
 * subclass constructs it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeHostBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;
    @NonNull
    public final android.widget.FrameLayout containerFrame;

    protected ComposeHostBinding2(Object bindingComponent, View root, int localFieldCount, androidx.compose.ui.platform.ComposeView composeView, android.widget.FrameLayout containerFrame) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
        this.containerFrame = containerFrame;
    }

}
