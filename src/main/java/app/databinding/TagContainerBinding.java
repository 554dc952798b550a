/*
 * Abstract binding that exposes an included CategoryTextIconBinding header, a FrameLayout over the
 * tags and a TagContainerLayout, along with a ModuleViewModel variable. getViewModel returns
 * whatever mViewModel holds, which is null until it is assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.androidtagview.TagContainerLayout;

/**
 * The category tag popup (view_category_text_popup): the included tab header, the frame over the
 * tags and the tag container.
 */
public abstract class TagContainerBinding extends ViewDataBinding {
    @NonNull
    public final CategoryTextIconBinding header;
    @NonNull
    public final FrameLayout tagFrame;
    @NonNull
    public final TagContainerLayout tagContainer;

    /**
     * It is null until assigned, so readers must handle the absent case.
     */
    @Nullable
    protected ModuleViewModel mViewModel;

    protected TagContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  CategoryTextIconBinding header, FrameLayout tagFrame,
                                  TagContainerLayout tagContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.tagFrame = tagFrame;
        this.tagContainer = tagContainer;
    }

    /**
     * This is abstract, so the concrete binding decides whether setting the view model also
     * schedules a bind pass.
     */
    public abstract void setViewModel(@Nullable ModuleViewModel viewModel);

    @Nullable
    public ModuleViewModel getViewModel() {
        return mViewModel;
    }
}
