/*
 * Abstract data binding that exposes a relative layout container and an ObservableWebView found in
 * the inflated layout; the constructor only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.main.ObservableWebView;

public abstract class WebContainerBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;

    /**
     * The field is final and non-null once constructed, so callers can use it without checks.
     */
    @NonNull
    public final ObservableWebView webView;

    protected WebContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout container, ObservableWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;

        this.webView = webView;

    }

}
