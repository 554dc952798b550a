/*
 * Holds direct references to the nine views of one layout: a root ConstraintLayout, two
 * LinearLayout containers, a CircleIndicator, two RecyclerViews and three text views. It declares
 * no variables or setters, so whatever these views show must be written to them by the code that
 * owns the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.views.CircleIndicator;

public abstract class CircleIndicatorBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final LinearLayout bannerContainer;
    public final CircleIndicator pageIndicator;
    public final LinearLayout pagerContainer;
    public final RecyclerView bannerList;
    public final RecyclerView thumbnailList;
    public final TextView titleText;
    public final AppCompatTextView countText;
    public final TextView pageText;

    /**
     * A concrete subclass passes in the views it has located. Each one is stored once in a final
     * field, so the references stay fixed for the binding's lifetime. localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected CircleIndicatorBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, LinearLayout bannerContainer, CircleIndicator pageIndicator, LinearLayout pagerContainer, RecyclerView bannerList, RecyclerView thumbnailList, TextView titleText, AppCompatTextView countText, TextView pageText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.bannerContainer = bannerContainer;
        this.pageIndicator = pageIndicator;
        this.pagerContainer = pagerContainer;
        this.bannerList = bannerList;
        this.thumbnailList = thumbnailList;
        this.titleText = titleText;
        this.countText = countText;
        this.pageText = pageText;
    }
}
