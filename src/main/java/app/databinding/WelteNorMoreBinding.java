/*
 * Typed view holder for a row with a LinearLayout container, a title view and a subtitle view. It
 * has three bindable inputs: title and subtitle strings and a view object. Values arrive through
 * the abstract setters implemented by the concrete subclass, and only the view object can be read
 * back.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.weltenor.domain.models.WelteNorMoreViewObject;

public abstract class WelteNorMoreBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @Bindable
    protected String titleText;

    @Bindable
    protected String subtitleText;

    @Bindable
    protected WelteNorMoreViewObject moreItem;

    protected WelteNorMoreBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull LinearLayout container,
        @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * No getter exists for titleText or subtitleText, so callers must keep their own copy if they
     * need the value later.
     */
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public WelteNorMoreViewObject getMoreItem() {
        return moreItem;
    }

    public abstract void setMoreItem(@Nullable WelteNorMoreViewObject moreItem);

    public abstract void setSubtitle(@Nullable String subtitle);
}
