/*
 * Binds a title row made of a ConstraintLayout root, a divider View and a label TextView, driven
 * by two variables, text and enabled. Setters store the value, set a dirty bit (text 0x1, enabled
 * 0x2) and request a rebind. executeBindings sets the label text when 0x1 or the full-refresh bit
 * 0x4 is set, and derives divider visibility and label color from enabled when 0x2 or 0x4 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.BindingAdapters;

public class SearchTitleBinding extends WishFilterBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewIds = null;

  private long dirtyFlags = -1L;

  public SearchTitleBinding(DataBindingComponent bindingComponent, View root) {
    // 3 slots, one per view, all passed to WishFilterBinding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
  }

  private SearchTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[1]
    );
    this.root.setTag(null);
    this.divider.setTag(null);
    this.label.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0b100 is 0x4, which lies in both the 0x5 and 0x6 masks, so one full refresh updates the
      // text, visibility and color.
      dirtyFlags = 0b100;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 83 takes a Boolean, which may be null; any other id returns false.
    if (163 == variableId) {
      setText((java.lang.String) variable);
    } else if (83 == variableId) {
      setEnabled((java.lang.Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setText(@Nullable String Text) {
    this.mText = Text;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    super.notifyPropertyChanged(163);
    super.requestRebind();
  }

  @Override
  public void setEnabled(@Nullable Boolean Enabled) {
    this.mEnabled = Enabled;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    super.notifyPropertyChanged(83);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Flags are copied and zeroed together under the lock, so a setter running mid-pass sets a
      // new bit rather than having it wiped.
      this.dirtyFlags = 0;
    }
    java.lang.String TextJavaLangObjectNull = this.mText;
    java.lang.Boolean enabledJavaLangObjectNull = this.mEnabled;

    boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;
    int visibilityEnabledViewGONEViewVISIBLE = 0;
    int labelAndroidColorDisableViewLabelLabelAndroidColorActivatedViewLabelBinding =
        0;

    if ((dirtyFlags & 0x6L) != 0) {
      // read androidx.databinding.ViewDataBinding.safeUnbox(enabled)
      androidxDatabindingViewDataBindingSafeUnboxEnabled =
          ViewDataBinding.safeUnbox(enabledJavaLangObjectNull);
      // 0x10 or 0x8 is added to the local copy only; no later check in this method reads those
      // bits.
      dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxEnabled ? 0x10L : 0x8L;
      // read visibility for enabled
      visibilityEnabledViewGONEViewVISIBLE =
          BindingAdapters.toVisibility(androidxDatabindingViewDataBindingSafeUnboxEnabled);
      // read label text color for enabled
      labelAndroidColorDisableViewLabelLabelAndroidColorActivatedViewLabelBinding =
          getColorFromResource(label, androidxDatabindingViewDataBindingSafeUnboxEnabled ? 2131099722 : 2131099737);
    }

    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, TextJavaLangObjectNull);
    }
    // Example: after setText("Hi") only 0x1 is set, so 0x5 matches and 0x6 does not; the label
    // text changes while divider visibility and label color stay as they were.
    if ((dirtyFlags & 0x6L) != 0) {
      this.divider.setVisibility(visibilityEnabledViewGONEViewVISIBLE);
      this.label.setTextColor(labelAndroidColorDisableViewLabelLabelAndroidColorActivatedViewLabelBinding);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return false;
      }
    }
    return false;
  }
}
