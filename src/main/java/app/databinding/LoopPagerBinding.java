/*
 * Groups the views of a looping pager screen: a LoopViewPager, previous and next buttons, a page
 * text, an indicator frame and a dots layout. It also holds one int currentPage variable whose
 * setter a concrete subclass supplies, so how the views react to the page number is decided there.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.LoopViewPager;

public abstract class LoopPagerBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatButton prevButton;
    public final AppCompatButton nextButton;
    public final FrameLayout indicatorLayout;
    public final LoopViewPager bannerPager;
    public final TextView pageText;
    public final LinearLayout dotsLayout;
    /**
     * Zero until the subclass stores a value; no range is enforced here, so negative or
     * past-the-end page numbers pass through unchanged.
     */
    protected int currentPage;

    protected LoopPagerBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                               final ConstraintLayout rootLayout, final AppCompatButton prevButton,
                               final AppCompatButton nextButton, final FrameLayout indicatorLayout,
                               final LoopViewPager bannerPager, final TextView pageText,
                               final LinearLayout dotsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.indicatorLayout = indicatorLayout;
        this.bannerPager = bannerPager;
        this.pageText = pageText;
        this.dotsLayout = dotsLayout;
    }

    public abstract void setCurrentPage(final int currentPage);
}
