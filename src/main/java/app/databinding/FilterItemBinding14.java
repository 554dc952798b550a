/*
 * Holds the frame, options layout, root and arrow views of one filter row, plus the MoveFilterItem
 * and row position bound to it. Only the two abstract setters, implemented by a subclass, can fill
 * the protected fields; this class writes neither.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.move.domain.models.srp.MoveFilterItem;

public abstract class FilterItemBinding14 extends ViewDataBinding {

    @NonNull
    public final FrameLayout filterFrame;
    @NonNull
    public final LinearLayout filterOptions;
    @NonNull
    public final ConstraintLayout filterRoot;
    @NonNull
    public final ImageView filterArrow;

    @Nullable
    protected MoveFilterItem mFilterItem;
    /**
     * A boxed Integer, so a missing position is null. Unboxing it without a null check throws
     * NullPointerException.
     */
    @Nullable
    protected Integer mPosition;


    protected FilterItemBinding14(Object bindingComponent, View root, int localFieldCount, FrameLayout filterFrame, LinearLayout filterOptions, ConstraintLayout filterRoot, ImageView filterArrow) {
        super(bindingComponent, root, localFieldCount);
        this.filterFrame = filterFrame;
        this.filterOptions = filterOptions;
        this.filterRoot = filterRoot;
        this.filterArrow = filterArrow;
    }

    public abstract void setFilterItem(@Nullable MoveFilterItem filterItem);

    public abstract void setPosition(@Nullable Integer position);

}
