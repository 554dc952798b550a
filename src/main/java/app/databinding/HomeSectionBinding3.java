/*
 * Binds a home section card with five numbered item images and a sixth image, placed between start
 * and end guidelines in a card and three constraint layouts. Its state is a title, a subtitle,
 * five goods entries labelled A to E and a click view model. All of them are held in protected
 * fields with no setters or getters declared here. Code obtains the card through the inflate
 * overloads, which build the layout and cast the resulting binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class HomeSectionBinding3 extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    /**
     * Nothing in this class ties ivItem01 through ivItem05 to mGoodsA through mGoodsE; their order
     * only follows the constructor parameters.
     */
    @NonNull
    public final android.widget.ImageView ivItem01;
    @NonNull
    public final android.widget.ImageView ivItem02;
    @NonNull
    public final android.widget.ImageView ivItem03;
    @NonNull
    public final android.widget.ImageView ivItem04;
    @NonNull
    public final android.widget.ImageView ivItem05;
    @NonNull
    public final android.widget.ImageView imageView6;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutA;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutB;
    protected String mTitleText;
    protected String mSubtitleText;
    /**
     * These are five separate fields rather than a list, so each is assigned on its own and any
     * one may be null while the others are set.
     */
    protected net.sytador.common.move.domain.models.goods.LorveTorData mGoodsA;
    protected net.sytador.common.move.domain.models.goods.LorveTorData mGoodsB;
    protected net.sytador.common.move.domain.models.goods.LorveTorData mGoodsC;
    protected net.sytador.common.move.domain.models.goods.LorveTorData mGoodsD;
    protected net.sytador.common.move.domain.models.goods.LorveTorData mGoodsE;
    protected net.sytador.common.main.viewmodel.ClickViewModel mClickViewModel;

    /**
     * Twelve views follow the three base arguments and are stored in the same order. The Guideline
     * pair, the three ConstraintLayouts and the six ImageViews share types, so a swapped argument
     * still compiles but stores the wrong reference.
     */
    protected HomeSectionBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline startGuideline
        , androidx.constraintlayout.widget.Guideline endGuideline
        , androidx.cardview.widget.CardView cardView
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , android.widget.ImageView ivItem01
        , android.widget.ImageView ivItem02
        , android.widget.ImageView ivItem03
        , android.widget.ImageView ivItem04
        , android.widget.ImageView ivItem05
        , android.widget.ImageView imageView6
        , androidx.constraintlayout.widget.ConstraintLayout layoutA
        , androidx.constraintlayout.widget.ConstraintLayout layoutB
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.cardView = cardView;
        this.containerLayout = containerLayout;
        this.ivItem01 = ivItem01;
        this.ivItem02 = ivItem02;
        this.ivItem03 = ivItem03;
        this.ivItem04 = ivItem04;
        this.ivItem05 = ivItem05;
        this.imageView6 = imageView6;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
    }
    @NonNull
    public static HomeSectionBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which is null unless the app registered one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeSectionBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HomeSectionBinding3)ViewDataBinding.inflateInternal(inflater, 2131558902, root, attachToRoot, component);
    }
}
