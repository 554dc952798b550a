/*
 * Abstract binding for a search result section with a frame, a RecyclerView and a ConstraintLayout
 * root. It adds three @Bindable inputs: section info, an expanded flag and a SearchViewModel. No
 * setters or getters are declared here. inflate builds the binding from a layout resource, and the
 * three-argument form uses the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SearchResultSectionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frame;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * This field is a view inside the layout; it is unrelated to the root parameter of inflate,
     * which is the parent the layout may be attached to.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @Bindable
    protected net.sytador.common.data.models.module.SectionInfoItem sectionInfo;
    /**
     * A primitive, so it reads false until a value is stored.
     */
    @Bindable
    protected boolean expanded;
    @Bindable
    protected net.sytador.common.searchresult.SearchViewModel viewModel;

    protected SearchResultSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout frame, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.constraintlayout.widget.ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.recyclerView = recyclerView;
        this.root = root;
    }

    @NonNull
    public static SearchResultSectionBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchResultSectionBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object component) {
        // The int is the layout resource id and the result is cast to this type; with attachToRoot
        // false, root only supplies layout parameters.
        return (SearchResultSectionBinding) ViewDataBinding.inflateInternal(inflater, 2131558986,
                root, attachToRoot, component);
    }
}
