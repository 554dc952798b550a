/*
 * Holds a ConstraintLayout and a section RecyclerView, plus a SectionInfoItem, a SearchViewModel
 * and a loading flag for a subclass to fill. No setters are declared here, so this class never
 * writes those three fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.searchresult.SearchViewModel;

public abstract class SearchSectionBinding3 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final RecyclerView sectionList;

    @Nullable
    protected SectionInfoItem mInfoItem;
    @Nullable
    protected SearchViewModel mViewModel;
    /**
     * A primitive, so it reads false until assigned, unlike the two nullable fields above.
     */
    protected boolean mLoading;

    protected SearchSectionBinding3(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, RecyclerView sectionList) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.sectionList = sectionList;
    }

}
