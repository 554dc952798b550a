/*
 * Abstract binding for a row with a guideline, a frame, a title and a description text, all filled
 * from one BaseRegItemChild. Callers get an instance through inflate, then call setItem, and the
 * concrete subclass copies the item's values into the text views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.menu.BaseRegItemChild;

public abstract class FrameTextBinding3 extends ViewDataBinding {
    public final Guideline guideline;
    public final FrameLayout frame;
    public final TextView titleText;
    public final AppCompatTextView descText;
    /**
     * Last item passed to setItem; null before the first call.
     */
    protected BaseRegItemChild mItem;

    protected FrameTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guideline, FrameLayout frame, TextView titleText, AppCompatTextView descText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.frame = frame;
        this.titleText = titleText;
        this.descText = descText;
    }

    /**
     * The subclass keeps the item in mItem and binds it, so setting a new item updates this same
     * row.
     */
    public abstract void setItem(BaseRegItemChild item);

    /**
     * Delegates with the default binding component, which suits most callers.
     */
    public static FrameTextBinding3 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates this binding's layout resource and creates the concrete binding for
     * it; attachToRoot decides whether the view joins root immediately.
     */
    public static FrameTextBinding3 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, 2131558835, root, attachToRoot, bindingComponent);
    }
}
