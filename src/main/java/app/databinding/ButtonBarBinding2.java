/*
 * Binds a button-bar layout that has no binding expressions. The constructor maps the inflated
 * tree into a four-slot array, passes three views to the superclass, keeps the root itself, and
 * then marks the binding dirty. No variable drives any view, so executeBindings only clears the
 * dirty flag and setVariable accepts every id. hasPendingBindings is therefore true only from
 * construction or invalidateAll until the next binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonBarBinding2 extends ButtonTextBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // runtime
  private long dirtyFlags = -1;

  static {
    includedLayouts = null;
    viewsWithIds = new SparseIntArray();
    // Each entry maps a view id to a slot of the bindings array. Slot 0 holds the root and these
    // entries fill slots 1 to 3, which is why mapBindings is asked for 4 slots.
    viewsWithIds.put(2131364066, 1);
    viewsWithIds.put(2131364538, 2);
    viewsWithIds.put(2131362915, 3);
  }

  public ButtonBarBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  private ButtonBarBinding2(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Views are passed in the superclass's parameter order, not in slot order, so slot 3 comes
    // first.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[3]
        , (ConstraintLayout) bindings[1]
        , (AppCompatTextView) bindings[2]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    // mapBindings has already located the root, so its tag is cleared here.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Setting the single dirty bit and requesting a rebind makes the first binding pass run, even
    // though it only resets the flag.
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
    // Every id is reported as set, so whatever value is passed is accepted and dropped.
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
