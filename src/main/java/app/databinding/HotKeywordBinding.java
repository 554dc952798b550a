/*
 * Declares the typed view fields and bindable state of the hot-keyword layout. It holds thirteen
 * views handed in by a concrete subclass, plus three keyword items, four click events, a keyword
 * string and a click view model. Every setter is abstract, so a subclass decides how each value
 * marks the binding dirty and reaches the views. Only the click view model has a getter here.
 * Instances come from inflate, which inflates the layout resource and casts the binding the
 * library creates for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class HotKeywordBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Backing fields for the bindable variables are protected so the subclass setters can store
     * into them. Only mClickViewModel is exposed through a getter.
     */
    protected net.sytador.common.main.viewmodel.ClickViewModel mClickViewModel;
    protected net.sytador.common.domain.models.home.HotKeywordItemVO mFirstKeywordItem;
    protected net.sytador.common.main.viewmodel.ClickVMEvent mFirstClickEvent;
    protected net.sytador.common.domain.models.home.HotKeywordItemVO mSecondKeywordItem;
    protected net.sytador.common.main.viewmodel.ClickVMEvent mSecondClickEvent;
    protected net.sytador.common.domain.models.home.HotKeywordItemVO mThirdKeywordItem;
    protected java.lang.String mKeywordText;
    protected net.sytador.common.main.viewmodel.ClickVMEvent mFourthClickEvent;
    protected net.sytador.common.main.viewmodel.ClickVMEvent mThirdClickEvent;

    /**
     * This is the androidx.legacy Space, not the android.widget Space used in NorviRelBinding.
     */
    public final androidx.legacy.widget.Space space;

    /**
     * A ConstraintLayout Group applies its visibility setting to every view it references in the
     * layout.
     */
    public final androidx.constraintlayout.widget.Group group;

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final com.google.android.material.imageview.ShapeableImageView thumbnail;

    public final android.view.View divider;

    public final com.google.android.material.imageview.ShapeableImageView thumbnailTwo;

    public final android.view.View dividerTwo;

    public final com.google.android.material.imageview.ShapeableImageView thumbnailThree;

    public final android.view.View dividerThree;

    public final android.widget.TextView titleText;

    public final android.widget.TextView subtitleText;

    public final net.sytador.common.views.TagView tagView;

    public final android.widget.TextView priceText;

    /**
     * Every view reference is final and assigned once here, so the subclass must resolve all
     * thirteen views before calling this constructor. localFieldCount sizes the parent's table of
     * observed objects.
     */
    protected HotKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.legacy.widget.Space space
        , androidx.constraintlayout.widget.Group group
        , androidx.constraintlayout.widget.ConstraintLayout container
        , com.google.android.material.imageview.ShapeableImageView thumbnail
        , android.view.View divider
        , com.google.android.material.imageview.ShapeableImageView thumbnailTwo
        , android.view.View dividerTwo
        , com.google.android.material.imageview.ShapeableImageView thumbnailThree
        , android.view.View dividerThree
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , net.sytador.common.views.TagView tagView
        , android.widget.TextView priceText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.space = space;
        this.group = group;
        this.container = container;
        this.thumbnail = thumbnail;
        this.divider = divider;
        this.thumbnailTwo = thumbnailTwo;
        this.dividerTwo = dividerTwo;
        this.thumbnailThree = thumbnailThree;
        this.dividerThree = dividerThree;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tagView = tagView;
        this.priceText = priceText;
    }

    /**
     * Implemented by the concrete binding. getClickViewModel returns whatever that implementation
     * stored in mClickViewModel, or null if nothing was stored.
     */
    public abstract void setClickViewModel(net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel);

    public net.sytador.common.main.viewmodel.ClickViewModel getClickViewModel() {
        return mClickViewModel;
    }

    public abstract void setFirstKeywordItem(net.sytador.common.domain.models.home.HotKeywordItemVO FirstKeywordItem);

    public abstract void setFirstClickEvent(net.sytador.common.main.viewmodel.ClickVMEvent FirstClickEvent);

    public abstract void setSecondKeywordItem(net.sytador.common.domain.models.home.HotKeywordItemVO SecondKeywordItem);

    public abstract void setSecondClickEvent(net.sytador.common.main.viewmodel.ClickVMEvent SecondClickEvent);

    public abstract void setThirdKeywordItem(net.sytador.common.domain.models.home.HotKeywordItemVO ThirdKeywordItem);

    /**
     * Takes the keyword as a plain String rather than as an item object, unlike the three
     * keyword-item setters.
     */
    public abstract void setKeywordText(java.lang.String KeywordText);

    public abstract void setFourthClickEvent(net.sytador.common.main.viewmodel.ClickVMEvent FourthClickEvent);

    public abstract void setThirdClickEvent(net.sytador.common.main.viewmodel.ClickVMEvent ThirdClickEvent);

    /**
     * Uses the library's default binding component; call inflateWithComponent to supply another
     * one.
     */
    public static HotKeywordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflateWithComponent(inflater, root, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HotKeywordBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object _bindingComponent) {
        // The numeric argument is the layout resource to inflate, and inflateInternal builds the
        // binding for it. The cast throws ClassCastException if that layout's binding is not a
        // HotKeywordBinding.
        return (HotKeywordBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558675, root, attachToParent, _bindingComponent);
    }

}
