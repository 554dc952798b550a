/*
 * Holds the six views of a layout, a linear container and five image buttons, so callers reach
 * them directly instead of looking each one up by id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActionButtonsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout root;

  @NonNull
  public final android.widget.ImageButton backButton;

  @NonNull
  public final android.widget.ImageButton searchButton;

  @NonNull
  public final android.widget.ImageButton micButton;

  @NonNull
  public final android.widget.ImageButton cameraButton;

  @NonNull
  public final android.widget.ImageButton moreButton;

  protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout root, android.widget.ImageButton backButton,
      android.widget.ImageButton searchButton, android.widget.ImageButton micButton,
      android.widget.ImageButton cameraButton, android.widget.ImageButton moreButton) {
    // The base class gets the binding component, the root view and the count of observable slots;
    // each view arrives already resolved and is stored once in a final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.micButton = micButton;
    this.cameraButton = cameraButton;
    this.moreButton = moreButton;
  }
}
