/*
 * Exposes the title text, image and divider of one decoration item and holds the DecoData it
 * shows. Storing a value is left to the subclass's setDecoData. inflate builds an instance from
 * one fixed layout through inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.DecoData;

public abstract class DecoItemBinding4 extends ViewDataBinding {

    protected DecoData mDecoData;
    public final TextView decoTitle;
    public final ImageView decoImage;
    public final View decoDivider;

    protected DecoItemBinding4(Object bindingComponent, View root, int localFieldCount, TextView decoTitle, ImageView decoImage, View decoDivider) {
        super(bindingComponent, root, localFieldCount);
        this.decoTitle = decoTitle;
        this.decoImage = decoImage;
        this.decoDivider = decoDivider;
    }

    public abstract void setDecoData(@Nullable DecoData decoData);

    @NonNull
    public static DecoItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DecoItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DecoItemBinding4)inflateInternal(inflater, 2131559167, root, attachToRoot, component);
    }
}
