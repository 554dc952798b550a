/*
 * Abstract holder for a text view and a WebView, each stored once from constructor arguments, with
 * no binding variables or logic of its own.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final WebView webView;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.webView = webView;
  }
}
