/*
 * Holds the views of a header block: a title, a subtitle, an action text, a ViewPager and a
 * RecyclerView. It offers inflate factories that build the binding from its layout resource. No
 * bindable variables are declared, so callers fill the views directly through these final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TitleHeaderBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView headerTitle;

    public final android.widget.TextView headerSubtitle;

    public final androidx.viewpager.widget.ViewPager viewPager;

    public final android.widget.TextView actionText;

    public final androidx.recyclerview.widget.RecyclerView listView;

    /**
     * The concrete binding must resolve all five views before this constructor runs.
     */
    protected TitleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView headerTitle
        , android.widget.TextView headerSubtitle
        , androidx.viewpager.widget.ViewPager viewPager
        , android.widget.TextView actionText
        , androidx.recyclerview.widget.RecyclerView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.viewPager = viewPager;
        this.actionText = actionText;
        this.listView = listView;
    }

    public static TitleHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflateWithComponent(inflater, root, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TitleHeaderBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object _bindingComponent) {
        // Casts whatever binding the library creates for this layout resource; any other binding
        // class would throw ClassCastException.
        return (TitleHeaderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558536, root, attachToParent, _bindingComponent);
    }

}
