/*
 * Wraps a root linear layout that includes a second binding, held in containerLayout, and forwards
 * binding work to it. Invalidation, pending checks and the lifecycle owner all pass through to the
 * included binding. executeBindings here only clears its own flags and then runs the included
 * binding's pending bindings. The included binding is observed as local field 0, so a change to
 * all of its properties raises bit 0x1 on this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FilterSearchBindingImpl extends ImageTextLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // Root slot 0 includes one layout whose binding lands in slot 1 of the eight-slot array; six
    // more view ids map to slots 2 through 7.
    sIncludes.setIncludes(0,
        new String[] {"filter_item_search"},
        new int[] {1},
        new int[] {2131558553});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362696, 2);
    sViewsWithIds.put(2131362688, 3);
    sViewsWithIds.put(2131362691, 4);
    sViewsWithIds.put(2131362694, 5);
    sViewsWithIds.put(2131362695, 6);
    sViewsWithIds.put(2131362689, 7);
  }

  @NonNull
  private final LinearLayout root;

  private long dirtyFlags = -1;

  public FilterSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FilterSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 is the single slot that onFieldChange receives as id 0, for the included
    // binding.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[3]
        , (android.view.View) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[2]
        , (FilterSearchBinding3) bindings[1]
        );
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    // Registers the included binding as contained, so its rebinds are driven from this binding.
    setContainedBinding(this.containerLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    // Invalidates the included binding too, so a full rebind here also refreshes it.
    containerLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending work for this one.
    if (containerLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores no value.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    containerLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return markFilterItemDirty((FilterSearchBinding3) object, fieldId);
    }
    return false;
  }

  /**
   * Returns true only when fieldId is 0, after raising bit 0x1; any other field id changes no
   * flags and returns false.
   */
  private boolean markFilterItemDirty(
      FilterSearchBinding3 FilterItem, int fieldId) {
    // 0 is the id for a change of all properties
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // After the flags are cleared, runs the included binding's pending bindings right away, within
    // this pass.
    ViewDataBinding.executeBindingsOn(containerLayout);
  }
}
