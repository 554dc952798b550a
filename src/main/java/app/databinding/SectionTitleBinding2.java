/*
 * Binds a list section header: a title string and a MainViewModel are stored as variables, and two
 * click listeners are attached on the first binding pass. Clicks route into onClick with a source
 * id, which reads the current title and view model and forwards the title to one of two view-model
 * handlers. Because both values are read only when clicked, setting them marks the binding dirty
 * but changes no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callback.GoodsClickListener;
import net.sytador.common.main.viewmodel.MainViewModel;

public class SectionTitleBinding2 extends MainListBinding2 implements GoodsClickListener.ClickListener {


    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364239, 3);
        sViewsWithIds.put(2131364232, 4);
    }
    /**
     * Bits: 0x1 title, 0x2 view model, 0x4 full invalidation; starts with all bits set.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mTitleClickListener;
    private final View.OnClickListener mSeeMoreClickListener;
    public SectionTitleBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, with slots 3 and 4 filled from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SectionTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[4]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container.setTag(null);
        this.mainListMore.setTag(null);
        setRootTag(root);
        // listeners
        mTitleClickListener = new GoodsClickListener(this, 1);
        // The second argument is the source id onClick switches on: 1 calls the title handler, 2
        // the see-more handler.
        mSeeMoreClickListener = new GoodsClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 115 are the only ones accepted; any other id returns false.
        if (1 == variableId) {
            setTitle((String) variable);
        }
        else if (115 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches listeners, which the constructor triggers. The
        // container gets source id 2 (onHomeSeeMoreClick) and mainListMore gets source id 1
        // (onHomeSeeMoreTitleClick).
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(mSeeMoreClickListener);
                        this.mainListMore.setOnClickListener(mTitleClickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                String ItemData = null;
                MainViewModel mainViewModel = null;
                boolean mainViewModelJavaLangObjectNull = false;



                // Read at click time, so the latest title and view model are used without a
                // rebind; a null view model makes the click do nothing, while a null title is
                // passed through as is.
                ItemData = this.mTitle;
                mainViewModel = this.mMainViewModel;

                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {



                    mainViewModel.onHomeSeeMoreClick((ItemData));
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                String ItemData = null;
                MainViewModel mainViewModel = null;
                boolean mainViewModelJavaLangObjectNull = false;



                ItemData = this.mTitle;
                mainViewModel = this.mMainViewModel;

                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {



                    mainViewModel.onHomeSeeMoreTitleClick((ItemData));
                }
                break;
            }
        }
    }
}
