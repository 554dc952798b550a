/*
 * Base binding for an interest section. It exposes the section's list, title, more, subtitle and
 * empty-state texts as public finals, and holds one nullable view object set through the abstract
 * setInterestData.
 */
package app.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MoveInterestBinding extends ViewDataBinding {

    // views
    public final androidx.recyclerview.widget.RecyclerView interestList;
    public final android.widget.TextView interestTitle;
    public final androidx.appcompat.widget.AppCompatTextView moreText;
    public final androidx.appcompat.widget.AppCompatTextView subTitle;
    public final android.widget.TextView emptyText;
    // variables
    @androidx.annotation.Nullable
    protected net.sytador.common.move.domain.models.home.MoveInterestViewObject mInterestData;

    /**
     * Views arrive in field order and are assigned after the base constructor returns.
     */
    protected MoveInterestBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView interestList, android.widget.TextView interestTitle
        , androidx.appcompat.widget.AppCompatTextView moreText, androidx.appcompat.widget.AppCompatTextView subTitle
        , android.widget.TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.interestList = interestList;
        this.interestTitle = interestTitle;
        this.moreText = moreText;
        this.subTitle = subTitle;
        this.emptyText = emptyText;
    }
    /**
     * Only the concrete binding implements this. No getter is declared, so mInterestData is
     * reachable only from subclasses and this package.
     */
    public abstract void setInterestData(@Nullable net.sytador.common.move.domain.models.home.MoveInterestViewObject interestData);
}
