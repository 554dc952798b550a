package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the move search list's home section row (item_section_holder, MoveHomeSectionHolder).
 * The row binds no view of its own.
 */
public abstract class SectionSearchBinding extends ViewDataBinding {
    protected SectionSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
