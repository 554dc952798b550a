/*
 * Abstract binding for a section title row with a title TextView and an arrow ImageView. It
 * carries four nullable variables: a SectionItem, a ModuleViewModel, a title string and a
 * highlighted flag. A concrete subclass implements the four setters, and only the section item has
 * a getter here. Instances come from the inflate methods, which inflate one fixed layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class SectionTitleBinding4 extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView arrowIcon;
    @Nullable
    protected SectionItem mSectionItem;
    @Nullable
    protected ModuleViewModel mViewModel;
    @Nullable
    protected java.lang.String mTitle;
    /**
     * Boxed, so it can be null as well as true or false, and it stays null until setHighlighted
     * stores a value.
     */
    @Nullable
    protected java.lang.Boolean mHighlighted;

    protected SectionTitleBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ImageView arrowIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
    }
    public static SectionTitleBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SectionTitleBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {

        // Casts the inflated binding, which throws ClassCastException if the layout's binding is a
        // different class.
        return (SectionTitleBinding4) ViewDataBinding.inflateInternal(inflater, 2131558634, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public SectionItem getSectionItem() {
        return mSectionItem;
    }

    public abstract void setTitle(@Nullable java.lang.String Title);

    public abstract void setHighlighted(@Nullable java.lang.Boolean Highlighted);

    public abstract void setSectionItem(@Nullable SectionItem SectionItem);

    public abstract void setViewModel(@Nullable ModuleViewModel ViewModel);
}
