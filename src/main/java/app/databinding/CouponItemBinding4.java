/*
 * Exposes two icons, three texts and three linear layouts of a coupon item row as final fields,
 * filled by a concrete subclass through the protected constructor. No variables, setters or
 * inflate methods are declared, so instances come only from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CouponItemBinding4 extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout centerLayout;
    @NonNull
    public final LinearLayout rightLayout;

    /**
     * Hands component, root and observed-field count to ViewDataBinding, then stores the views by
     * position. icon1 and icon2 become the left and right icons, text1 to text3 the label, value
     * and note, and layout1 to layout3 the left, center and right layouts.
     */
    protected CouponItemBinding4(Object component, @NonNull View view, int count,
                                 @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull TextView text1,
                                 @NonNull TextView text2, @NonNull TextView text3, @NonNull LinearLayout layout1,
                                 @NonNull LinearLayout layout2, @NonNull LinearLayout layout3){
        super(component, view, count);
        this.leftIcon = icon1;
        this.rightIcon = icon2;
        this.labelText = text1;
        this.valueText = text2;
        this.noteText = text3;
        this.leftLayout = layout1;
        this.centerLayout = layout2;
        this.rightLayout = layout3;
    }
}
