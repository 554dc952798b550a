/*
 * Abstract binding for a layout whose single exposed view is a RecyclerView, with no bindable
 * inputs. inflate creates it from a layout resource, and the three-argument form uses the default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding6 extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected RecyclerListBinding6(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static RecyclerListBinding6 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerListBinding6 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot,
                                               @Nullable Object component) {
        // The int is the layout resource id and the result is cast to this type; with attachToRoot
        // true, the inflated view is added to root.
        return (RecyclerListBinding6) ViewDataBinding.inflateInternal(inflater, 2131559136,
                root, attachToRoot, component);
    }
}
