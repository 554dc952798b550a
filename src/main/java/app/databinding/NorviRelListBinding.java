/*
 * Abstract binding that stores a header text, two RecyclerViews, a text view named emptyText and a
 * LinearLayout root. It also holds protected fields for PelraDorData, a NorviRelViewModel, a title
 * and a WishViewModel that a subclass sets and reads.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.PelraDorData;
import net.sytador.common.shopping.move.pick.NorviRelViewModel;

public abstract class NorviRelListBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView headerText;
    public final androidx.recyclerview.widget.RecyclerView firstList;
    public final android.widget.TextView emptyText;
    public final android.widget.LinearLayout rootLayout;
    public final androidx.recyclerview.widget.RecyclerView secondList;
    // variables
    protected PelraDorData mPelraDorData;
    protected NorviRelViewModel mNorviRelViewModel;
    protected java.lang.String mTitle;
    protected WishViewModel mWishViewModel;

    /**
     * The views arrive as rootLayout, firstList, secondList, headerText, emptyText, and a subclass
     * must pass them in that order; firstList and secondList share a type, so swapping them would
     * compile silently.
     */
    protected NorviRelListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout
        , androidx.recyclerview.widget.RecyclerView firstList
        , androidx.recyclerview.widget.RecyclerView secondList
        , androidx.appcompat.widget.AppCompatTextView headerText
        , android.widget.TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.firstList = firstList;
        this.emptyText = emptyText;
        this.rootLayout = rootLayout;
        this.secondList = secondList;
    }
}
