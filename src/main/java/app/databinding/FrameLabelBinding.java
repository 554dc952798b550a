/*
 * Holds a frame and a label view and adds static inflate helpers that return a ready binding for
 * this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLabelBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TextView label;

    protected FrameLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout frame
            , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.label = label;
    }



    /**
     * This overload forwards to the four-argument inflate with DataBindingUtil's default binding
     * component, so callers without a custom component can use it.
     */
    public static FrameLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrameLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The integer is the generated layout resource id that inflateInternal inflates. If
        // attachToRoot is true, the new views are added to root.
        return ViewDataBinding.<FrameLabelBinding>inflateInternal(inflater, 2131558573, root, attachToRoot, bindingComponent);
    }
}
