/*
 * Abstract binding that only collects views for a module header block: title and subtitle texts,
 * an icon, dividers, two linear layouts, a recycler list and a nested header binding. It declares
 * no variables, setters or inflate methods, so a subclass constructor must supply every view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ModuleHeaderBinding2 extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.ImageView iconImage;

    /**
     * header is the binding of an included layout, so its own views are reached through it.
     */
    @NonNull
    public final RelativeItemBinding2 header;
    @NonNull
    public final android.widget.LinearLayout footerLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;


    @NonNull
    public final android.view.View bottomDivider;
    protected ModuleHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleText, android.widget.LinearLayout contentLayout, android.view.View divider, android.widget.TextView subtitleText, android.widget.ImageView iconImage, RelativeItemBinding2 header, android.widget.LinearLayout footerLayout, androidx.recyclerview.widget.RecyclerView itemList, android.view.View bottomDivider) {
        // The local field count passed up is the number of observables the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.header = header;
        this.footerLayout = footerLayout;
        this.itemList = itemList;
        this.bottomDivider = bottomDivider;
    }

}
