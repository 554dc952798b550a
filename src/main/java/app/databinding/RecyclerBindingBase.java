/*
 * Holds recycler_container6's single list for its concrete binding. It binds no variables, so the
 * whole contract is the containerList field and the inflate call.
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
 * The binding of recycler_container6 (no variables): one list. RecyclerContainerBinding6 (under
 * app/app/databinding) is the concrete binding.
 */
public abstract class RecyclerBindingBase extends ViewDataBinding {
    @NonNull
    public final RecyclerView containerList;

    /**
     * Passes the binding component, root and local field count up unchanged, and keeps the list
     * its subclass found.
     */
    protected RecyclerBindingBase(Object bindingComponent, View root, int localFieldCount,
            RecyclerView containerList) {
        super(bindingComponent, root, localFieldCount);
        this.containerList = containerList;
    }

    @NonNull
    public static RecyclerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // There is no four-argument form here, so inflate uses the default binding component each
        // time.
        return ViewDataBinding.<RecyclerBindingBase>inflateInternal(inflater, R.layout.recycler_container6, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
