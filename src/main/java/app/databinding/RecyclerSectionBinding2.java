/*
 * Base binding for a list section: a header ConstraintLayout, a RecyclerView, a section
 * ConstraintLayout, two FrameLayouts and a title, all public finals with no variables. The static
 * inflate overloads create it. The short one fills in DataBindingUtil's default component, and the
 * long one inflates the fixed layout and casts the result.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerSectionBinding2 extends ViewDataBinding {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sectionLayout;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout firstFrame;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout secondFrame;
    @androidx.annotation.NonNull
    public final android.widget.TextView sectionTitle;

    protected RecyclerSectionBinding2(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout, androidx.recyclerview.widget.RecyclerView itemList, androidx.constraintlayout.widget.ConstraintLayout sectionLayout
        , android.widget.FrameLayout firstFrame, android.widget.FrameLayout secondFrame, android.widget.TextView sectionTitle
    ) {
        // The base constructor runs first; the six views are then stored in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.itemList = itemList;
        this.sectionLayout = sectionLayout;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.sectionTitle = sectionTitle;
    }
    @NonNull
    public static RecyclerSectionBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root may be null. With a null root no parent layout parameters are applied, and with
        // attachToRoot false the view comes back unattached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerSectionBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // A ClassCastException here means the inflated layout's binding is not this class.
        return (RecyclerSectionBinding2) ViewDataBinding.inflateInternal(inflater, 2131558564, root, attachToRoot, component);
    }

}
