/*
 * Abstract binding for a layout holding a nested MoveHomeSectionBinding5, a RecyclerView and an
 * AppCompatTextView, with a MoveHomeViewModel and a MoveHomeSectionViewObject as its variables.
 * Callers set the section and the view model through abstract setters and read them back through
 * the getters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject;
import net.sytador.common.shopping.move.home.MoveHomeViewModel;

public abstract class MoveHomeHeaderBinding extends ViewDataBinding {

    protected MoveHomeViewModel viewModel;
    protected MoveHomeSectionViewObject section;
    @NonNull
    public final app.databinding.MoveHomeSectionBinding5 header;
    @NonNull
    public final RecyclerView sectionList;
    @NonNull
    public final AppCompatTextView titleText;
    protected MoveHomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.databinding.MoveHomeSectionBinding5 header
        , RecyclerView sectionList
        , AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.sectionList = sectionList;
        this.titleText = titleText;
    }
    /**
     * A concrete subclass implements these, and the getters below return the protected fields, so
     * they reflect a new value only if the implementation stores it there.
     */
    public abstract void setSection(@Nullable MoveHomeSectionViewObject section);
    public abstract void setViewModel(@Nullable MoveHomeViewModel viewModel);

    @Nullable
    public MoveHomeSectionViewObject getSection() {
        return section;
    }

    @Nullable
    public MoveHomeViewModel getViewModel() {
        return viewModel;
    }
}
