/*
 * Holds a keyword section's title text, count text and a NorviRelMyKeywordBalloonsView as final
 * fields set by the constructor. It has no variables, so callers feed the balloons view and the
 * texts directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.shopping.move.pick.mykeyword.NorviRelMyKeywordBalloonsView;

public abstract class NorviRelKeywordBalloonsBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView countText;

  public final NorviRelMyKeywordBalloonsView balloonsView;

  protected NorviRelKeywordBalloonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView countText,
      NorviRelMyKeywordBalloonsView balloonsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.countText = countText;
    this.balloonsView = balloonsView;
  }
}
