/*
 * Holds the views of the webview_review layout as final fields, along with the two values a review
 * row is bound with: a ReviewViewState and a click listener. A subclass finds the views and passes
 * them to the protected constructor. It also implements the two abstract setters, which store into
 * mReviewItem and mClickListener; the getters here only read those fields back. The static inflate
 * inflates the layout through the data binding library and returns the binding it creates for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.newweb.review.ReviewViewState;

/**
 * The review layer of the web screen (WebviewReviewFragment, layout webview_review; concrete
 * ReviewItemBindingImpl): the review texts and rows it binds from a ReviewViewState and the views
 * it finds by id. The constructor takes the views in ReviewItemBindingImpl's order.
 */
public abstract class ReviewItemBinding5 extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout reviewLayout;
    @NonNull
    public final TextView row2;
    @NonNull
    public final TextView badge;
    @NonNull
    public final LinearLayout row1;
    @NonNull
    public final RelativeLayout frameQuestion;
    @NonNull
    public final TextView row6;
    @NonNull
    public final View frameReport5;
    @NonNull
    public final TextView reviewText;
    @NonNull
    public final TextView frameAnswer;
    @NonNull
    public final TextView frameHelpful;
    @NonNull
    public final TextView frameReport;
    @NonNull
    public final TextView frameReport2;
    @NonNull
    public final TextView frameReport3;
    @NonNull
    public final TextView frameReport4;
    @NonNull
    public final TextView reviewText1;

    /**
     * Written only by a subclass's setReviewItem, so getReviewItem returns null until that setter
     * has run.
     */
    @Nullable
    protected ReviewViewState mReviewItem;
    @Nullable
    protected View.OnClickListener mClickListener;

    /**
     * Each view parameter is stored once in the field of the same name. Twelve of them are
     * TextViews, so an implementation passing them in another order would still compile but bind
     * the wrong views. localFieldCount goes unchanged to ViewDataBinding, which sizes its table of
     * observed fields from it.
     */
    protected ReviewItemBinding5(Object bindingComponent, View root, int localFieldCount,
            TextView nameText, LinearLayout reviewLayout, TextView row2, TextView badge, LinearLayout row1,
            RelativeLayout frameQuestion, TextView row6, View frameReport5, TextView reviewText,
            TextView frameAnswer, TextView frameHelpful, TextView frameReport, TextView frameReport2,
            TextView frameReport3, TextView frameReport4, TextView reviewText1) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.reviewLayout = reviewLayout;
        this.row2 = row2;
        this.badge = badge;
        this.row1 = row1;
        this.frameQuestion = frameQuestion;
        this.row6 = row6;
        this.frameReport5 = frameReport5;
        this.reviewText = reviewText;
        this.frameAnswer = frameAnswer;
        this.frameHelpful = frameHelpful;
        this.frameReport = frameReport;
        this.frameReport2 = frameReport2;
        this.frameReport3 = frameReport3;
        this.frameReport4 = frameReport4;
        this.reviewText1 = reviewText1;
    }

    public abstract void setReviewItem(@Nullable ReviewViewState reviewItem);

    @Nullable
    public ReviewViewState getReviewItem() {
        return mReviewItem;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Uses DataBindingUtil's default component; root and attachToRoot behave as in
     * LayoutInflater.inflate, and the result is typed as this class by the explicit type argument.
     */
    @NonNull
    public static ReviewItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ReviewItemBinding5>inflateInternal(inflater, R.layout.webview_review, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
