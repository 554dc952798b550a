/*
 * Holds the views of a search result section. These are header texts for title, count, badge and
 * more, three item lists and a grid list, empty, loading and trailing containers, spacers,
 * dividers and a group. It also carries an expanded flag, a search view model and the section info
 * item. Callers create it through either inflate method, subclasses implement the two abstract
 * setters, and the view model can be read back through its getter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.searchresult.SearchViewModel;

public abstract class SearchSectionBinding extends ViewDataBinding {
    
    public final TextView titleView;

    public final TextView moreText;

    public final RecyclerView itemList;

    public final ConstraintLayout headerLayout;

    public final RecyclerView secondList;

    public final TextView countText;

    public final FrameLayout emptyContainer;

    public final View divider;

    public final LinearLayout footerLayout;

    public final View loadingView;

    public final RecyclerView gridList;

    public final View spacer;

    public final FrameLayout bottomPanel;

    public final View leftDivider;

    public final View rightDivider;

    public final RecyclerView thirdList;

    public final FrameLayout trailingContainer;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so hiding the
     * group hides all of them together.
     */
    public final Group groupSection;

    public final View topSpacer;

    public final View bottomSpacer;

    public final TextView badgeText;

    /**
     * Starts false, like any unset boolean field; no setter for it is declared here.
     */
    protected boolean isExpanded;

    protected SearchViewModel searchViewModel;

    protected SectionInfoItem sectionInfo;

    protected SearchSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView moreText, RecyclerView itemList, ConstraintLayout headerLayout, RecyclerView secondList, TextView countText, FrameLayout emptyContainer, View divider, LinearLayout footerLayout, View loadingView, RecyclerView gridList, View spacer, FrameLayout bottomPanel, View leftDivider, View rightDivider, RecyclerView thirdList, FrameLayout trailingContainer, Group groupSection, View topSpacer, View bottomSpacer, TextView badgeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.moreText = moreText;
        this.itemList = itemList;
        this.headerLayout = headerLayout;
        this.secondList = secondList;
        this.countText = countText;
        this.emptyContainer = emptyContainer;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.loadingView = loadingView;
        this.gridList = gridList;
        this.spacer = spacer;
        this.bottomPanel = bottomPanel;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.thirdList = thirdList;
        this.trailingContainer = trailingContainer;
        this.groupSection = groupSection;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
        this.badgeText = badgeText;
    }

    public static SearchSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so both overloads reach the same inflateInternal
        // call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the given layout into root, attaching it only when attachToRoot
        // is true, and returns its binding as this type.
        return androidx.databinding.ViewDataBinding.<SearchSectionBinding>inflateInternal(inflater, 2131559187, root, attachToRoot, component);
    }

    /**
     * Abstract, so the subclass decides which views the section info drives.
     */
    public abstract void setSectionInfo(SectionInfoItem sectionInfo);

    public abstract void setSearchViewModel(SearchViewModel searchViewModel);

    public SearchViewModel getSearchViewModel() {
        // Returns the protected field as it stands, which is null until something assigns it.
        return searchViewModel;
    }
}
