/*
 * Abstract binding for a list section with a LinearLayout root, a RecyclerView, title, more and
 * count texts, two dividers and an icon. Its bindable state is a RegItem and a RegItemMain.
 * Subclasses implement the two setters. Callers create instances through inflate, which inflates a
 * fixed layout through the framework and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.menu.RegItem;
import app.main.menu.RegItemMain;

public abstract class SectionListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView moreView;
    @NonNull
    public final AppCompatTextView countView;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    /**
     * Unlike the other view fields, this one carries no NonNull annotation.
     */
    public final android.widget.ImageView icon;
    /**
     * Both bindable values stay null until the subclass setters assign them.
     */
    @Bindable
    protected RegItem mItemData;
    @Bindable
    protected RegItemMain mSectionData;

    protected SectionListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout root
        , RecyclerView list
        , AppCompatTextView titleView
        , AppCompatTextView moreView
        , AppCompatTextView countView
        , View topDivider
        , View bottomDivider
        , android.widget.ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.list = list;
        this.titleView = titleView;
        this.moreView = moreView;
        this.countView = countView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.icon = icon;
    }
    public abstract void setItemData(RegItem itemData);

    public abstract void setSectionData(RegItemMain sectionData);

    @NonNull
    public static SectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overload that passes DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws ClassCastException if the framework's binding for this layout is not a
        // SectionListBinding.
        return (SectionListBinding)ViewDataBinding.inflateInternal(inflater, 2131558831, root, attachToRoot, component);
    }
}
