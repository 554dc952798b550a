/*
 * Holds direct references to the views of one inflated sliding-content layout, so callers can
 * reach them without looking views up. The class is abstract. A concrete binding subclass passes
 * the views to the protected constructor, which copies each one into a public final field. The
 * static inflate methods produce an instance through ViewDataBinding.inflateInternal. The views
 * include a SlidingDrawer, a SwipeViewPager and a SizeCheckRelativeLayout alongside plain buttons,
 * texts, images and layouts. No binding variables are declared here; beyond the inherited
 * ViewDataBinding API, the class exposes only these fields and the two inflate entry points.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.SwipeViewPager;
import net.sytador.common.views.option.SizeCheckRelativeLayout;
import net.sytador.common.views.option.SlidingDrawer;

public abstract class ContentSlidingBinding extends ViewDataBinding {
    /**
     * Every view field is final and marked non-null, and each is assigned once in the constructor,
     * so a subclass must supply a real view for each slot.
     */
    @NonNull
    public final View header;
    @NonNull
    public final View footer;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final ConstraintLayout panelLayout;
    @NonNull
    public final SlidingDrawer drawer;
    @NonNull
    public final SwipeViewPager pager;
    @NonNull
    public final View divider;
    @NonNull
    public final SizeCheckRelativeLayout sizeLayout;
    @NonNull
    public final ConstraintLayout frameLayout;
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final TextView countText;

    /**
     * Forwards the component, root and observed-field count to ViewDataBinding, then stores each
     * view argument in the field at the matching position. Arguments are positional, so swapping
     * two of the same type, such as the two Buttons or the five ConstraintLayouts, would wire the
     * wrong view to a field with no compile error.
     */
    protected ContentSlidingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    View view1, View view2, Button button1, LinearLayout linearLayout1, Button button2,
                                    TextView textView1, ImageView imageView1, ConstraintLayout constraint1, TextView textView2,
                                    LinearLayout linearLayout2, ConstraintLayout constraint2, SlidingDrawer drawerView, SwipeViewPager viewPager,
                                    View view3, SizeCheckRelativeLayout relLayout, ConstraintLayout constraint3, ImageView imageView2,
                                    ConstraintLayout constraint4, ImageView imageView3, TextView textView3, LinearLayout linearLayout3,
                                    ImageView imageView4, ConstraintLayout constraint5, TextView textView4){
        super(_bindingComponent, _root, _localFieldCount);
        this.header = view1;
        this.footer = view2;
        this.actionButton = button1;
        this.container = linearLayout1;
        this.secondaryButton = button2;
        this.titleText = textView1;
        this.iconImage = imageView1;
        this.itemLayout = constraint1;
        this.subtitleText = textView2;
        this.listContainer = linearLayout2;
        this.panelLayout = constraint2;
        this.drawer = drawerView;
        this.pager = viewPager;
        this.divider = view3;
        this.sizeLayout = relLayout;
        this.frameLayout = constraint3;
        this.photoImage = imageView2;
        this.infoLayout = constraint4;
        this.badgeImage = imageView3;
        this.priceText = textView3;
        this.footerLayout = linearLayout3;
        this.arrowImage = imageView4;
        this.bottomLayout = constraint5;
        this.countText = textView4;
    }

    @NonNull
    public static ContentSlidingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil.getDefaultComponent() as the component, so callers that never
        // configure a DataBindingComponent get the default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentSlidingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource named by the integer constant into root,
        // attaching only when attachToRoot is true, and returns the binding created for that
        // layout. The cast throws ClassCastException if that binding is not a
        // ContentSlidingBinding.
        return (ContentSlidingBinding) ViewDataBinding.inflateInternal(inflater, 2131559198, root, attachToRoot, component);
    }
}
