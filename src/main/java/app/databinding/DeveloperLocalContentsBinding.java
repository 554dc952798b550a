/*
 * Binds one title TextView and declares two protected variables, a view model and a local data
 * object, with no setters or getters here, so only a subclass or code in this package can assign
 * or read them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.activitys.DeveloperLocalContentsViewModel;
import net.sytador.qlibrary.contents.data.model.DeveloperContentsLocalData;

public abstract class DeveloperLocalContentsBinding extends ViewDataBinding {
    protected DeveloperLocalContentsViewModel viewModel;
    public final TextView titleText;
    protected DeveloperContentsLocalData localData;

    protected DeveloperLocalContentsBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
