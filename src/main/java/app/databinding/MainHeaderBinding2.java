/*
 * Declares the abstract binding for the home goods section layout. It holds final references to
 * the layout's views, protected fields for variable values, abstract setters for four of them, and
 * an inflate helper. The concrete subclass implements the setters. inflate goes through
 * DataBindingUtil, which returns the binding class registered for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.main.viewmodel.MainViewModel;

/**
 * The phone home goods group section (main_home_section): a header row (subtitle, holding the
 * section name in extraText), a paged goods list and its page indicator (dateText, labelText).
 * MainHomeSectionBinding2 is the concrete binding; the views come in the order it passes them.
 */
public abstract class MainHeaderBinding2 extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    public final LinearLayout container;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView labelText;
    @Nullable
    public final TextView sectionView4;
    @Nullable
    public final TextView sectionView6;
    @Nullable
    public final TextView titleView;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final RelativeLayout subtitle;

    /**
     * Values held for the concrete subclass. Each of the four fields with a setter stays null
     * until that setter runs.
     */
    protected String mTitle;
    protected String mSubtitle;
    protected String keyworkd;
    protected MainViewModel mMainViewModel;
    protected ClickViewModel mClickViewModel;

    protected MainHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, LinearLayout container, TextView dateText, TextView labelText,
            TextView sectionView4, TextView sectionView6, TextView titleView, TextView extraText,
            RelativeLayout subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
        this.dateText = dateText;
        this.labelText = labelText;
        this.sectionView4 = sectionView4;
        this.sectionView6 = sectionView6;
        this.titleView = titleView;
        this.extraText = extraText;
        this.subtitle = subtitle;
    }

    public abstract void setClickViewModel(@Nullable ClickViewModel clickViewModel);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setTitle(@Nullable String title);

    /**
     * DataBindingUtil looks up the binding registered for main_home_section and returns it as this
     * type. When attachToRoot is false, root only supplies the layout parameters and the view is
     * not added to it.
     */
    @NonNull
    public static MainHeaderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.main_home_section, root, attachToRoot);
    }
}
