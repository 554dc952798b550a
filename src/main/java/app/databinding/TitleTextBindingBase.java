/*
 * Abstract binding for title_text. Its subclass receives the header view through the constructor
 * and implements setHeaderText, and inflate creates that subclass instance for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import net.sytador.common.R;

/**
 * The binding of title_text: one header text view (the root), which shows the headerText variable.
 * TitleTextBinding is the concrete binding.
 */
public abstract class TitleTextBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView headerView;

    @Bindable
    protected String headerText;

    protected TitleTextBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextView headerView) {
        super(bindingComponent, root, localFieldCount);
        this.headerView = headerView;
    }

    public abstract void setHeaderText(@Nullable String headerText);

    @NonNull
    public static TitleTextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates R.layout.title_text under root, attaching it only when
        // attachToRoot is true, and returns the binding created for that layout, typed as this
        // base class.
        return ViewDataBinding.<TitleTextBindingBase>inflateInternal(inflater, R.layout.title_text, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
