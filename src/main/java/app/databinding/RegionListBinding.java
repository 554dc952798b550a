/*
 * Abstract binding for a layout with two plain Views, two TextViews and two LinearLayouts. It
 * holds a RegionListData, a title, a subtitle and a ModuleViewModel in protected fields for a
 * concrete subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.module.data.RegionListData;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class RegionListBinding extends ViewDataBinding {

    protected RegionListData regionData;
    protected String title;
    protected String subTitle;
    protected ModuleViewModel viewModel;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout regionList;
    @NonNull
    public final View spacer;
    @NonNull
    public final TextView countText;
    @NonNull
    public final LinearLayout footer;
    /**
     * The views must arrive in the declared order. Since divider and spacer are both typed View,
     * and both LinearLayouts share a type, a swap compiles without error but stores the wrong
     * view.
     */
    protected RegionListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , TextView nameText
        , LinearLayout regionList
        , View spacer
        , TextView countText
        , LinearLayout footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.nameText = nameText;
        this.regionList = regionList;
        this.spacer = spacer;
        this.countText = countText;
        this.footer = footer;
    }

}
