/*
 * Binds a home section header: the section title goes into the "more" text view. Taps on either
 * the container or that text call the view model's onHomeSeeMoreClick with the current subtitle.
 * Setters set one bit each in dirtyFlags and request a rebind; executeBindings copies and clears
 * the bits and updates only the affected views. Both listeners are attached once, on the
 * full-rebind bit that the constructor sets through invalidateAll.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.main.viewmodel.MainViewModel;

public class MainHomeSectionBinding extends MainRecyclerBinding implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener listClickCallback, titleClickCallback;
    /**
     * Bit 0x1 marks the title, 0x2 the subtitle, 0x4 the view model and 0x8 a full rebind.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no binding expression are put into slots 3 and 4, after slots 0
        // to 2. mapBindings is told there are 5 slots in total, so the two numbers must stay in
        // step.
        sViewsWithIds.put(2131364239, 3);
        sViewsWithIds.put(2131364163, 4);
    }

    public MainHomeSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }

    private MainHomeSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call reads slot 4 as the RecyclerView, slot 2 as the container, slot 1 as the
        // more text and slot 3 as a second text, so these indices must match sViewsWithIds and
        // mapBindings.
        super(bindingComponent, root, 0, (RecyclerView) bindings[4], (LinearLayout) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        this.moreText.setTag(null);
        setRootTag(root);
        // listeners
        titleClickCallback = new GoodsClickListener(this, 1);
        // Source ids 1 and 2 let onClick tell the tapped text apart from the tapped container,
        // even though both lead to the same call today.
        listClickCallback = new GoodsClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (163 == variableId) {
            setSectionTitle((String) variable);
        }
        else if (1 == variableId) {
            setSectionSubtitle((String) variable);
        }
        else if (115 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSectionTitle(@Nullable String SectionTitle) {
        this.sectionTitle = SectionTitle;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    @Override
    public void setSectionSubtitle(@Nullable String SectionSubtitle) {
        this.sectionSubtitle = SectionSubtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String sectionTitle = this.sectionTitle;

        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(this.listClickCallback);
            this.moreText.setOnClickListener(this.titleClickCallback);
        }
        // Mask 0x9 covers a title change or a full rebind. A subtitle or view model change alone
        // (0x2 or 0x4) touches no view here, because both values are read in onClick instead.
        // Example: flags 0x2 fail both tests, so executeBindings does nothing.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.moreText, sectionTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View view) {
        // Both cases read the latest subtitle and view model at tap time. A null view model turns
        // the tap into a no-op, while a null subtitle is still passed on. Any source id other than
        // 1 or 2 is ignored.
        switch(sourceId) {
            case 1: {
                String sectionSubtitle = this.sectionSubtitle;
                MainViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.onHomeSeeMoreClick(sectionSubtitle);
                }
                break;
            }
            case 2: {
                String sectionSubtitle = this.sectionSubtitle;
                MainViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.onHomeSeeMoreClick(sectionSubtitle);
                }
                break;
            }
        }
    }
}
