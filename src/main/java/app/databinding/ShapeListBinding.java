/*
 * Abstract binding holding a RecyclerView, a ShapeableImageView and seven plain View references.
 * All are stored once from the constructor after ViewDataBinding is initialised with the
 * component, root and observed-field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShapeableImageView shapeImage;

    /**
     * firstView through seventhView are typed only as View, so only View members are reachable on
     * them without a cast.
     */
    @NonNull
    public final View firstView;
    @NonNull
    public final View secondView;
    @NonNull
    public final View thirdView;
    @NonNull
    public final View fourthView;
    @NonNull
    public final View fifthView;
    @NonNull
    public final View sixthView;
    @NonNull
    public final View seventhView;


    /**
     * The seven View arguments share one type, so their order is kept by position alone; a
     * subclass that shifts one moves every later reference.
     */
    protected ShapeListBinding(Object component, View root, int localFieldCount
            , RecyclerView recyclerView
            , ShapeableImageView shapeImage
            , View firstView
            , View secondView
            , View thirdView
            , View fourthView
            , View fifthView
            , View sixthView
            , View seventhView
    ) {
        super(component, root, localFieldCount);

        this.recyclerView = recyclerView;
        this.shapeImage = shapeImage;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
    }
}
