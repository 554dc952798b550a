/*
 * Base binding for a region list row. It holds two dividers, a count text, a name text and two
 * LinearLayouts as public finals. It also holds four nullable variables: region data, title,
 * subtitle and a ModuleViewModel. No setters, getters or inflate helpers are declared, so
 * subclasses write the variables.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class RegionListBinding2 extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.view.View bottomDivider;
    @androidx.annotation.NonNull
    public final android.widget.TextView regionCount;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout regionLayout;
    @androidx.annotation.NonNull
    public final android.view.View topDivider;
    @androidx.annotation.NonNull
    public final android.widget.TextView regionName;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout selectLayout;
    // variables
    @androidx.annotation.Nullable
    protected net.sytador.common.module.data.RegionListData mRegionData;
    /**
     * The title and subtitle are plain Strings, so null stands for unset.
     */
    @androidx.annotation.Nullable
    protected java.lang.String mTitle;
    @androidx.annotation.Nullable
    protected java.lang.String mSubTitle;
    @androidx.annotation.Nullable
    protected net.sytador.common.module.viewmodel.ModuleViewModel mViewModel;

    protected RegionListBinding2(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.view.View bottomDivider, android.widget.TextView regionCount, android.widget.LinearLayout regionLayout
        , android.view.View topDivider, android.widget.TextView regionName, android.widget.LinearLayout selectLayout
    ) {
        // The parameter order is bottomDivider, regionCount, regionLayout, topDivider, regionName,
        // selectLayout. The two same-typed dividers are not adjacent, so their positions must
        // match this order exactly.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.regionCount = regionCount;
        this.regionLayout = regionLayout;
        this.topDivider = topDivider;
        this.regionName = regionName;
        this.selectLayout = selectLayout;
    }
}
