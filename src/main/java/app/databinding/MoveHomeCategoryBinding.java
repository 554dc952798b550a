/*
 * Exposes a list and three text views, and keeps a MoveHomeCategoryBestObject. Only subclasses can
 * assign that object, since no setter is declared here.
 */
package app.databinding;

import android.view.View;

public abstract class MoveHomeCategoryBinding extends androidx.databinding.ViewDataBinding {

    protected net.sytador.common.move.domain.models.home.MoveHomeCategoryBestObject mBestCategory;

    public final androidx.recyclerview.widget.RecyclerView list;

    public final android.widget.TextView titleText;

    public final android.widget.TextView subtitleText;

    public final android.widget.TextView moreText;

    /**
     * The four views are final and are supplied by the concrete binding after it scans the layout.
     */
    protected MoveHomeCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView moreText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.moreText = moreText;
    }

    /**
     * Returns null until a subclass assigns mBestCategory.
     */
    public net.sytador.common.move.domain.models.home.MoveHomeCategoryBestObject getBestCategory() {
        return mBestCategory;
    }

}
