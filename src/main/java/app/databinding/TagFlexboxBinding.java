/*
 * Wraps a layout holding one TagFlexboxView and creates it by inflation. The three-argument
 * inflate adds DataBindingUtil's default component and forwards to the four-argument form. That
 * form calls inflateInternal with a fixed layout id and casts the result, throwing
 * ClassCastException if the library built a different binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.TagFlexboxView;

public abstract class TagFlexboxBinding extends ViewDataBinding {

    @NonNull
    public final TagFlexboxView tagView;

    protected TagFlexboxBinding(Object bindingComponent, View root, int localFieldCount, TagFlexboxView tagView) {
        super(bindingComponent, root, localFieldCount);
        this.tagView = tagView;
    }

    @NonNull
    public static TagFlexboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TagFlexboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TagFlexboxBinding)inflateInternal(inflater, 2131558840, root, attachToRoot, component);
    }
}
