/*
 * Abstract data binding for one filter layout: it exposes that layout's views as final fields and
 * a FilterData model as its main variable. The static inflate methods create an instance from a
 * fixed layout resource, using the default binding component unless the caller gives one. The
 * constructor receives views already found by the subclass, forwards the root and field count to
 * ViewDataBinding, and stores the views. setFilterData, setSelected and setExpanded are abstract,
 * so the subclass decides how values reach the views. getFilterData returns the protected
 * filterData field, which nothing in this class assigns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.searchresult.FilterData;
import net.sytador.common.views.filter.CustomEditText;

public abstract class FilterBinding extends ViewDataBinding {

    // views
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final FrameLayout searchBox;
    /**
     * The app's CustomEditText type is required here, so the subclass must pass that type and not
     * a plain EditText.
     */
    @NonNull
    public final CustomEditText keywordEditText;
    @NonNull
    public final View overlayView;
    @NonNull
    public final ImageView searchImage;
    @NonNull
    public final FrameLayout clearBox;
    @NonNull
    public final ImageView clearImage;
    @NonNull
    public final ConstraintLayout filterContainer;
    @NonNull
    public final View separatorView;
    /**
     * A ConstraintLayout Group is not a container: it has no children of its own and applies its
     * visibility to the views whose ids it references.
     */
    @NonNull
    public final Group filterGroup;
    @NonNull
    public final TextView countText;

    // variables
    protected FilterData filterData;
    /**
     * No code in this class writes these flags, so they stay false until a subclass sets them.
     */
    protected boolean mIsSelected;
    protected boolean mIsExpanded;
    protected boolean mIsEnabled;

    protected FilterBinding(Object bindingComponent, View root, int localFieldCount
            , View topDivider
            , View bottomDivider
            , ImageView closeImage
            , FrameLayout searchBox
            , CustomEditText keywordEditText
            , View overlayView
            , ImageView searchImage
            , FrameLayout clearBox
            , ImageView clearImage
            , ConstraintLayout filterContainer
            , View separatorView
            , Group filterGroup
            , TextView countText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.closeImage = closeImage;
        this.searchBox = searchBox;
        this.keywordEditText = keywordEditText;
        this.overlayView = overlayView;
        this.searchImage = searchImage;
        this.clearBox = clearBox;
        this.clearImage = clearImage;
        this.filterContainer = filterContainer;
        this.separatorView = separatorView;
        this.filterGroup = filterGroup;
        this.countText = countText;
    }

    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument form with DataBindingUtil's default component, which is
        // null if none was ever set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates the fixed layout resource into parent, attaching it only when
        // attachToParent is true, and returns its binding. The cast holds only if that layout
        // produces a FilterBinding subclass.
        return (FilterBinding) inflateInternal(inflater, 2131558571, parent, attachToParent, component);
    }

    @Nullable
    public FilterData getFilterData() {
        // Returns filterData as held, which is null until a subclass stores a model.
        return filterData;
    }

    /**
     * getFilterData sees the new value only if the implementation writes it to the filterData
     * field.
     */
    public abstract void setFilterData(@Nullable FilterData filterData);

    public abstract void setSelected(boolean isSelected);

    public abstract void setExpanded(boolean isExpanded);
}
