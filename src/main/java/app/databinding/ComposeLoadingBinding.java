/*
 * Abstract view holder for a layout that places a ComposeView next to classic views: a message
 * text, a content FrameLayout and a ProgressBar. Each is stored once by the constructor as a
 * public final field. No bindable variables are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeLoadingBinding extends ViewDataBinding {

    public final ComposeView composeView;

    public final TextView messageText;

    public final FrameLayout contentContainer;

    public final ProgressBar progressBar;

    protected ComposeLoadingBinding(Object bindingComponent, View root, int localFieldCount, ComposeView composeView, TextView messageText, FrameLayout contentContainer, ProgressBar progressBar) {
            super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
        this.messageText = messageText;
        this.contentContainer = contentContainer;
        this.progressBar = progressBar;
    }
}
