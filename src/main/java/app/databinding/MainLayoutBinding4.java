/*
 * A concrete binding for a main screen. It maps six views by id, one included layout and the root,
 * passes them to MainScreenBinding4, and keeps the contained binding drawer in step with itself.
 * Invalidation, pending checks, the lifecycle owner and binding execution each apply to this
 * binding and then to drawer. It observes one local field, the included binding, and raises a
 * dirty bit when that binding reports that all properties changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.R;

public class MainLayoutBinding4 extends MainScreenBinding4  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized 8 to match the bindings array. The entry says the view in slot 0 contains an include
    // of comm_error_view, whose binding lands in slot 1 with the given layout id.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
        new String[] {"comm_error_view"},
        new int[] {1},
        new int[] {2131558477});
    sViewsWithIds = new SparseIntArray();
    // Views found by id take slots 2 to 7, since slot 1 is held by the include.
    sViewsWithIds.put(R.id.header_view, 2);
    sViewsWithIds.put(R.id.swipe_layout, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.weltenor_btn, 5);
    sViewsWithIds.put(R.id.bottom_main_bar, 6);
    sViewsWithIds.put(R.id.event_progress_bar, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public MainLayoutBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private MainLayoutBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves field id 0, which onFieldChange treats as the included
    // ButtonTextImageBinding.
    super(bindingComponent, root, 1
      , (net.sytador.common.views.MainBottomView) bindings[6]
      , (app.databinding.ButtonTextImageBinding) bindings[1]
      , (net.sytador.common.views.HeaderView) bindings[2]
      , (android.widget.ImageButton) bindings[5]
      , (android.widget.ProgressBar) bindings[7]
      , (androidx.recyclerview.widget.RecyclerView) bindings[4]
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
      );
    // Registers drawer as a contained binding of this one, so drawer's rebind requests go through
    // this parent.
    setContainedBinding(this.drawer);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 1 (0x2) marks a full rebind. Because this assigns rather than ORs, a pending 0x1 is
        // dropped too, which executeBindings would clear anyway.
        mDirtyFlags = 0x2L;
    }
    drawer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending rebind in drawer also counts, so this returns true even when this binding's own
    // flags are 0.
    if (drawer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so that drawer uses the same lifecycle owner as this binding.
    drawer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCommErrorView((app.databinding.ButtonTextImageBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCommErrorView(app.databinding.ButtonTextImageBinding CommErrorView, int fieldId) {
    // field id 0 stands for "all properties changed"
    if (fieldId == 0) {
      synchronized(this) {
              // Sets flag 0 (0x1) and returns true, which makes the library schedule a rebind. Any
              // other fieldId returns false and changes nothing.
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // This binding's own flags are cleared without any view updates; then executeBindingsOn runs
      // drawer's pending bindings.
      mDirtyFlags = 0;
    }
    // batch finished
    executeBindingsOn(drawer);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): CommErrorView
      flag 1 (0x2L): null
    flag mapping end*/
}
