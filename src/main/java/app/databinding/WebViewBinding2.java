/*
 * Typed view holder for a web page screen with no bindable variables. It holds a toolbar (the
 * nested binding of an included layout), a progress bar, a frame container, a swipe layout and a
 * NestedScrollWebView. These five references come from the concrete subclass, and callers
 * configure the web view and toolbar through them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.NestedScrollWebView;
import net.sytador.common.views.SwipeLayoutView;

public abstract class WebViewBinding2 extends ViewDataBinding {
    /**
     * This is a binding, not a view, so the toolbar's own views are reached through its fields.
     */
    @NonNull
    public final ButtonTextImageBinding toolbar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final SwipeLayoutView swipeLayout;
    @NonNull
    public final NestedScrollWebView webView;

    protected WebViewBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull ButtonTextImageBinding toolbar,
        @NonNull ProgressBar progressBar, @NonNull FrameLayout container,
        @NonNull SwipeLayoutView swipeLayout, @NonNull NestedScrollWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.container = container;
        this.swipeLayout = swipeLayout;
        this.webView = webView;
    }
}
