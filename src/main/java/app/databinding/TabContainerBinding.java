/*
 * Abstract data binding for a tab container layout holding two frame layouts, a recycler view and
 * two text views inside a linear layout. The two inflate methods turn the layout resource into the
 * concrete binding, and the first one supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TabContainerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final FrameLayout frameA;

    @NonNull
    public final TextView dialogButton;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView headerView;

    @NonNull
    public final FrameLayout frameB;

    /**
     * The six views are final and are set once here from the subclass's lookup of the inflated
     * layout.
     */
    protected TabContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout tabContainer, FrameLayout frameA, TextView dialogButton,
            RecyclerView listView, TextView headerView, FrameLayout frameB) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabContainer = tabContainer;

        this.frameA = frameA;

        this.dialogButton = dialogButton;

        this.listView = listView;

        this.headerView = headerView;

        this.frameB = frameB;

    }

    @NonNull
    public static TabContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("deprecation")
    @NonNull
    public static TabContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false and a non-null root, LayoutInflater uses root only for layout
        // parameters and leaves adding the view to the caller.
        return (TabContainerBinding)ViewDataBinding.<TabContainerBinding>inflateInternal(inflater, 2131559237, root, attachToRoot, bindingComponent);
    }

}
