/*
 * A concrete binding that maps the root and one view found by id, then passes both to
 * FrameLabelBinding. With no variables and no observed fields, its rebind cycle only flips one
 * dirty flag and never updates a view: invalidateAll sets the flag and schedules a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class FrameTextItemBinding extends FrameLabelBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // There are two slots in all: slot 0 is the root and slot 1 comes from R.id.frame_container.
    sViewsWithIds.put(R.id.frame_container, 1);
  }

  public FrameTextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FrameTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root FrameLayout is handed to the superclass instead of being kept in a private field
    // here. The view from frame_container is cast to TextView.
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout) bindings[0]
      , (android.widget.TextView) bindings[1]
      );
    // frame's tag is cleared before setRootTag attaches this binding to the root view.
    this.frame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x1 replaces the all-ones starting value, so the binding stays pending until
        // executeBindings writes 0 under the same lock.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports any variable id as set and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
