/*
 * Binds a title, a description and a more TextView to two view objects, a WelteNorMetaViewObject
 * and a WelteNorMoreViewObject, whose setters a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.weltenor.domain.models.WelteNorMetaViewObject;
import net.sytador.common.weltenor.domain.models.WelteNorMoreViewObject;

public abstract class WelteNorMetaBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView moreText;
    protected WelteNorMetaViewObject metaViewObject;
    protected WelteNorMoreViewObject moreViewObject;

    protected WelteNorMetaBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                               final TextView titleText, final TextView descriptionText, final TextView moreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.moreText = moreText;
    }

    public abstract void setMetaViewObject(WelteNorMetaViewObject metaViewObject);

    public abstract void setMoreViewObject(WelteNorMoreViewObject moreViewObject);

    /**
     * Returns the stored field unchanged, so the result is null until something assigns
     * moreViewObject; metaViewObject has no matching getter.
     */
    public WelteNorMoreViewObject getMoreViewObject() {
        return moreViewObject;
    }
}
