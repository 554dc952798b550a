/*
 * Holds one ImageView and a protected section-data field that only subclasses can assign, since no
 * setter or getter is declared here.
 */
package app.databinding;

import android.view.View;

public abstract class MoveHomeSectionBinding extends androidx.databinding.ViewDataBinding {

    protected net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject mSectionData;

    public final android.widget.ImageView imageView;

    protected MoveHomeSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

}
