/*
 * Holds the views of one checkable list item: a check box, four image views, a container and two
 * text views. Both inflate overloads end in inflateInternal, which builds the concrete subclass
 * and runs this constructor, so the public fields point at views inside the new tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class CheckableImageItemBinding extends ViewDataBinding {

    public final AppCompatCheckBox checkBox;
    public final ShapeableImageView avatarImage;
    public final ImageView iconImage;
    public final ShapeableImageView coverImage;
    public final ShapeableImageView mainImage;
    public final ConstraintLayout container;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Each argument is stored once into a final field. The three ShapeableImageView parameters
     * share a type, so passing two of them in the wrong order still compiles and binds the wrong
     * view.
     */
    protected CheckableImageItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatCheckBox checkBox, ShapeableImageView avatarImage, ImageView iconImage, ShapeableImageView coverImage, ShapeableImageView mainImage, ConstraintLayout container, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.coverImage = coverImage;
        this.mainImage = mainImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Passes DataBindingUtil's default component, so any component registered there applies to
     * this item.
     */
    public static CheckableImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast works only when the library creates this type for the fixed layout id. A mismatch
     * throws ClassCastException here rather than at the caller.
     */
    public static CheckableImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CheckableImageItemBinding)inflateInternal(inflater, 2131558788, root, attachToRoot, component);
    }
}
