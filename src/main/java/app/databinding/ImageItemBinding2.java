/*
 * Binds an image-item layout with no binding expressions. The constructor maps a three-slot array,
 * hands the two image views to the superclass, keeps the root frame and marks the binding dirty.
 * executeBindings only clears that flag and setVariable accepts any id. hasPendingBindings is true
 * only between an invalidation and the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public class ImageItemBinding2 extends ShapeImageBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  // views
  @NonNull
  private final FrameLayout rootLayout;

  // runtime
  private long dirtyFlags = -1;

  static {
    includedLayouts = null;
    viewsWithIds = new SparseIntArray();
    // Slot 0 is the root and these two entries fill slots 1 and 2, so mapBindings is asked for 3
    // slots.
    viewsWithIds.put(2131363132, 1);
    viewsWithIds.put(2131363131, 2);
  }

  public ImageItemBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  private ImageItemBinding2(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The ImageView in slot 2 comes before the ShapeableImageView in slot 1 because the superclass
    // parameters are in that order.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ShapeableImageView) bindings[1]
    );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The dirty bit set here lets the first pass run and clear it.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable)  {
    // Every id is accepted and its value dropped.
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
