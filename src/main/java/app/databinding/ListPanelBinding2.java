/*
 * Exposes a header panel, four frame panels (left, right, bottom and side), a title and a count
 * text.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListPanelBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerPanel;

  @NonNull
  public final FrameLayout leftPanel;

  @NonNull
  public final FrameLayout rightPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final FrameLayout sidePanel;

  @NonNull
  public final TextView countText;

  /**
   * There are no bound variables; callers place content in the frame panels and set the texts
   * themselves. Each view is kept in a final field, so the field keeps pointing at the same view
   * across rebinds.
   */
  protected ListPanelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerPanel, FrameLayout leftPanel, FrameLayout rightPanel, TextView titleText,
      FrameLayout bottomPanel, FrameLayout sidePanel, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerPanel = headerPanel;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.titleText = titleText;
    this.bottomPanel = bottomPanel;
    this.sidePanel = sidePanel;
    this.countText = countText;
  }
}
