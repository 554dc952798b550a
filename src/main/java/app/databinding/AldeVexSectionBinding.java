/*
 * Abstract data binding for a section layout. It keeps final references to a frame container, a
 * divider, a RecyclerView and three text views (more, subtitle, title), and holds one nullable
 * MoveAldeVexSectionViewObject as its bound variable. A concrete subclass receives the views
 * through the constructor and must implement setSectionViewObject to store the value and schedule
 * a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionViewObject;

public abstract class AldeVexSectionBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView more;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    /**
     * Null until setSectionViewObject stores a value, and getSectionViewObject returns it as
     * stored, so callers must handle null.
     */
    @Nullable
    protected MoveAldeVexSectionViewObject mSectionViewObject;

    protected AldeVexSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , View divider
        , RecyclerView recyclerView
        , TextView more
        , TextView subtitle
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.more = more;
        this.subtitle = subtitle;
        this.title = title;
    }
    @Nullable
    public MoveAldeVexSectionViewObject getSectionViewObject() {
        return mSectionViewObject;
    }

    public abstract void setSectionViewObject(@Nullable MoveAldeVexSectionViewObject SectionViewObject);
}
