/*
 * Abstract binding that pairs a guideline with a single text view and fills the text from one
 * MemberInfoSubItem. Callers inflate it, then hand the item to setItem, and the concrete subclass
 * stores it in mItem and applies it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.menu.MemberInfoSubItem;

public abstract class GuidelineTextBinding extends ViewDataBinding {
    public final Guideline guideline;
    public final AppCompatTextView textView;
    protected MemberInfoSubItem mItem;

    protected GuidelineTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guideline, AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.textView = textView;
    }

    /**
     * Until this is called, mItem is null and the text view shows whatever the layout defines.
     */
    public abstract void setItem(MemberInfoSubItem item);

    /**
     * Uses the default DataBindingComponent from DataBindingUtil.
     */
    public static GuidelineTextBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates this binding's layout through inflateInternal and attaches the view to root only
     * when attachToRoot is true.
     */
    public static GuidelineTextBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, 2131558783, root, attachToRoot, bindingComponent);
    }
}
