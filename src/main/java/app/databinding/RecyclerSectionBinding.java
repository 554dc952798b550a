package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A titled horizontal goods section (item_move_home_goods_section_holder): the title text bound
 * from the title variable, and the list the holder fills.
 */
public abstract class RecyclerSectionBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerList;

    @Bindable
    protected String mTitle;

    /** The root and the view under the list (TextListBinding's form); null in the two-view form. */
    @Nullable
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View textListView;

    protected RecyclerSectionBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleText, RecyclerView recyclerList) {
        this(bindingComponent, root, localFieldCount, null, recyclerList, titleText, null);
    }

    protected RecyclerSectionBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout rootLayout, RecyclerView recyclerList, TextView titleText, View textListView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.recyclerList = recyclerList;
        this.textListView = textListView;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }
}
