/*
 * Binds a header with three clickable texts. Three selection flags each pick a text color for one
 * text and set the visibility of one companion view, and each click tells a BeautyStateCallback
 * which index to select. The flag setters OR a bit into mDirtyFlags and request a rebind.
 * executeBindings then turns each flag bit, or the full-rebind bit 0x80, into a color and
 * visibility update for that pair of views. setTitle, setPosition and setViewModel only store
 * their values, with no bit and no rebind.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.BindingAdapters;
import net.sytador.common.module.view.BeautyStateCallback;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class ToggleTextBinding extends ModuleHeaderBinding implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * One key fills slot 7, the View passed second to the superclass; slots 4 to 6 are kept below
     * as the three views whose visibility follows the flags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362011, 7);
    }

    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout mboundView0;
    private final View mboundView1;
    private final View mboundView2;
    /**
     * mboundView1 follows keyword selection, mboundView2 follows product selection and mboundView3
     * follows review selection, as wired in executeBindings.
     */
    private final View mboundView3;

    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public ToggleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ToggleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (View) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.countView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[4];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[5];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[6];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new GoodsClickListener(this, 2);
        mCallback2 = new GoodsClickListener(this, 1);
        mCallback3 = new GoodsClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80, the full-rebind bit; the masks 0x81, 0x90 and 0xa0 each include it, so
            // the first pass sets all three colors and visibilities.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (138 == variableId) {
            // Boolean and Integer values are unboxed on their way to the setters, so a null value
            // for id 138, 134, 148 or 108 throws NullPointerException.
            setKeywordSelected((Boolean) variable);
        } else if (134 == variableId) {
            setPosition((Integer) variable);
        } else if (13 == variableId) {
            setModuleView((BeautyStateCallback) variable);
        } else if (1 == variableId) {
            setTitle((String) variable);
        } else if (148 == variableId) {
            setReviewSelected((Boolean) variable);
        } else if (108 == variableId) {
            setProductSelected((Boolean) variable);
        } else if (173 == variableId) {
            setViewModel((ModuleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModuleView(BeautyStateCallback ModuleView) {
        this.mModuleView = ModuleView;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setKeywordSelected(boolean Enabled) {
        this.mKeywordSelected = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    public void setReviewSelected(boolean Loading) {
        // Whatever the parameter name, this value is the review selection, and it drives countView
        // and mboundView3 through bit 0x10.
        this.mReviewSelected = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    public void setProductSelected(boolean Selected) {
        this.mProductSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    public void setTitle(String Title) {
        this.mText = Title;
    }

    public void setPosition(int Position) {
        this.mCount = Position;
    }

    public void setViewModel(ModuleViewModel ViewModel) {
        this.mModuleViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags are read outside the lock, so they hold whatever the setters last stored,
        // which may be newer than the bits in the snapshot.
        boolean selectedEnabled = this.mKeywordSelected;
        boolean loading = this.mReviewSelected;
        boolean enabledEnabledBoolean = this.mProductSelected;
        int subtitleColor;
        int countColor;
        int titleColor;

        // 0x81 is the setKeywordSelected bit 0x1 plus the full-rebind bit 0x80. Likewise 0x90 pairs
        // setReviewSelected's 0x10, and 0xa0 pairs setProductSelected's 0x20.
        if ((dirtyFlags & 0x81L) != 0) {
            if ((dirtyFlags & 0x81L) != 0) {
                if (selectedEnabled) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // True picks the first color resource and false the second; the count and title texts
            // below use the same pair.
            subtitleColor = selectedEnabled
                    ? ViewDataBinding.getColorFromResource(this.subtitleView, 2131099653)
                    : ViewDataBinding.getColorFromResource(this.subtitleView, 2131099696);
        } else {
            // Left at 0 when the mask is clear; the value is then never applied, because the
            // setTextColor call is behind the same mask.
            subtitleColor = 0;
        }
        if ((dirtyFlags & 0x90L) != 0) {
            if ((dirtyFlags & 0x90L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            countColor = loading
                    ? ViewDataBinding.getColorFromResource(this.countView, 2131099653)
                    : ViewDataBinding.getColorFromResource(this.countView, 2131099696);
        } else {
            countColor = 0;
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            if ((dirtyFlags & 0xa0L) != 0) {
                if (enabledEnabledBoolean) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            titleColor = enabledEnabledBoolean
                    ? ViewDataBinding.getColorFromResource(this.titleView, 2131099653)
                    : ViewDataBinding.getColorFromResource(this.titleView, 2131099696);
        } else {
            titleColor = 0;
        }
        // Example: setProductSelected(true) sets 0x20, so this block colors titleView with the
        // first color and gives mboundView2 toVisibility(true), while the 0x81 and 0x90 blocks are
        // skipped.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.titleView.setTextColor(titleColor);
            this.mboundView2.setVisibility(BindingAdapters.toVisibility(enabledEnabledBoolean));
        }
        // Listeners attach only on the full rebind, since the three listener objects never change.
        if ((dirtyFlags & 0x80L) != 0) {
            this.titleView.setOnClickListener(mCallback1);
            this.subtitleView.setOnClickListener(mCallback2);
            this.countView.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.subtitleView.setTextColor(subtitleColor);
            this.mboundView1.setVisibility(BindingAdapters.toVisibility(selectedEnabled));
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.countView.setTextColor(countColor);
            this.mboundView3.setVisibility(BindingAdapters.toVisibility(loading));
        }
    }

    // Dispatches clicks of the bound views by their callback id.
    @Override
    public final void onClick(int sourceId, View view) {
        // Each case reads mModuleView at click time, so a callback set later needs no rebind; with
        // none set, the click is ignored.
        switch (sourceId) {
            case 2: {
                BeautyStateCallback moduleView = this.mModuleView;
                if (null != moduleView) {
                    moduleView.setSelectedIndex(40);
                }
                break;
            }
            case 3: {
                BeautyStateCallback moduleView = this.mModuleView;
                if (null != moduleView) {
                    moduleView.setSelectedIndex(43);
                }
                break;
            }
            case 1: {
                BeautyStateCallback moduleView = this.mModuleView;
                if (null != moduleView) {
                    moduleView.setSelectedIndex(39);
                }
                break;
            }
        }
    }
}
