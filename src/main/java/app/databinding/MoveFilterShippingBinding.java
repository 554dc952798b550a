/*
 * Abstract binding for a shipping filter panel. It holds a content layout, a divider, a close
 * button and a title view, plus seven @Bindable inputs that a subclass stores and binds. Only the
 * shipping data and region setters are declared here, and only the shipping data has a getter.
 * inflate creates the binding from a layout resource, and the three-argument form uses the default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.main.viewmodel.ClickVMEvent;

public abstract class MoveFilterShippingBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView titleView;
    /**
     * A primitive, so it reads 0 until a value is stored.
     */
    @Bindable
    protected int itemCount;
    @Bindable
    protected String keyword;
    @Bindable
    protected String sortOrder;
    @Bindable
    protected String countryCode;
    @Bindable
    protected ClickVMEvent clickEvent;
    @Bindable
    protected net.sytador.common.move.domain.models.srp.MoveFilterShippingDataVO shippingData;
    /**
     * Written through setRegion, whose name differs from the field's.
     */
    @Bindable
    protected String regionName;

    protected MoveFilterShippingBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout contentLayout, View divider, ImageView closeButton, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.closeButton = closeButton;
        this.titleView = titleView;
    }

    public abstract void setShippingData(@Nullable net.sytador.common.move.domain.models.srp.MoveFilterShippingDataVO shippingData);

    public abstract void setRegion(@Nullable String regionName);

    @Nullable
    public net.sytador.common.move.domain.models.srp.MoveFilterShippingDataVO getShippingData() {
        // Returns null until a shipping data value has been stored.
        return this.shippingData;
    }

    @NonNull
    public static MoveFilterShippingBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so both inflate forms produce the same binding type.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoveFilterShippingBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        // The int is the layout resource id; with attachToRoot false, root only supplies layout
        // parameters.
        return (MoveFilterShippingBinding) ViewDataBinding.inflateInternal(inflater, 2131558960,
                root, attachToRoot, component);
    }
}
