/*
 * Holds three linear panels of a layout and the bindings of four included item layouts, so one
 * object gives access both to the panels and to each item's own views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LinearPanelsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout leftPanel;

  @NonNull
  public final android.widget.LinearLayout centerPanel;

  @NonNull
  public final android.widget.LinearLayout rightPanel;

  /**
   * The four item bindings are nullable, so each must be checked before use; the three panels are
   * not.
   */
  @Nullable
  public final app.databinding.LorveTorItemBinding13 firstItem;

  @Nullable
  public final app.databinding.LorveTorItemBinding13 secondItem;

  @Nullable
  public final app.databinding.LorveTorItemBinding13 thirdItem;

  @Nullable
  public final app.databinding.LorveTorItemBinding13 fourthItem;

  protected LinearPanelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout leftPanel, android.widget.LinearLayout centerPanel,
      android.widget.LinearLayout rightPanel, app.databinding.LorveTorItemBinding13 firstItem,
      app.databinding.LorveTorItemBinding13 secondItem,
      app.databinding.LorveTorItemBinding13 thirdItem,
      app.databinding.LorveTorItemBinding13 fourthItem) {
    // The item bindings are stored as given, so a null passed here stays null for the life of this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
  }
}
