/*
 * Holds recycler_content's list and the frame view around it for the concrete binding. With no
 * variables, callers work with the two fields directly after inflate.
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
import net.sytador.common.R;

/**
 * The binding of recycler_content (no variables): a list and the frame around it.
 * RecyclerBindingImpl is the concrete binding.
 */
public abstract class RecyclerContentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView listView;

    /**
     * Typed as a plain View, so callers that need layout-specific calls must cast it.
     */
    @NonNull
    public final View listFrame;

    /**
     * Both views arrive already found by the subclass; the local field count goes to
     * ViewDataBinding unchanged.
     */
    protected RecyclerContentBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView listView, View listFrame) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.listFrame = listFrame;
    }

    @NonNull
    public static RecyclerContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component each time; the type argument types the result without
        // a cast.
        return ViewDataBinding.<RecyclerContentBinding>inflateInternal(inflater, R.layout.recycler_content, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
