/*
 * Binds one keyword ranking entry: the item's keyword goes into titleText, the zero-based position
 * is shown one higher in moreText, and a click on container sends the item's connect URL with
 * subtitle to ModuleViewModel. setItem, setPosition, setSubtitle and setModuleViewModel each set
 * their own dirty bit and request a rebind; the remaining setters only store a value.
 * executeBindings uses the bits it copied to pick which views to refresh, and it installs the
 * click listener only on a full refresh. onClick reads the fields at click time, so it always uses
 * the latest item, subtitle and view model.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.data.models.module.KeywordBestItem;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class KeywordItemBindingImpl extends KeywordBestBinding implements GoodsClickListener.ClickListener {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps two view ids to slots 4 and 5 of the 6-slot bindings array, matching the RecyclerView
     * and TextView casts in the constructor.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131361981, 4);
        viewIdMap.put(2131362071, 5);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    /**
     * Bits: 0x2 item, 0x4 position, 0x80 subtitle, 0x200 view model, 0x800 full refresh.
     */
    private long dirtyFlags = -1L;

    public KeywordItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private KeywordItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        this.titleText.setTag(null);
        this.moreText.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Built around this binding with the id 1; onClick below does not read its flag, so it
        // behaves the same for any flag.
        clickListener = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int flag, android.view.View callbackArg_0) {
        net.sytador.common.data.models.module.KeywordBestItem keywordItem = KeywordItemBindingImpl.this.keywordBestItem;
        // read moduleViewModel
        net.sytador.common.module.viewmodel.ModuleViewModel moduleViewModel = KeywordItemBindingImpl.this.moduleViewModel;
        // read subtitle
        java.lang.String logInfo = KeywordItemBindingImpl.this.subtitle;

        boolean moduleViewModelJavaLangObjectNull = (moduleViewModel) != (null);
        boolean moduleViewModelActionGoodsJavaLangObjectNullguidesClickedGuidesImp = false;
        if (moduleViewModelJavaLangObjectNull) {


            moduleViewModelActionGoodsJavaLangObjectNullguidesClickedGuidesImp = (keywordItem) != (null);
        }
        if (moduleViewModelActionGoodsJavaLangObjectNullguidesClickedGuidesImp) {


            if (moduleViewModelJavaLangObjectNull) {
                moduleViewModel.onClickWithLogInfo(keywordItem.getConnectUrl(), logInfo);
            }
        }
    }

    public void setClickEvent(ClickVMEvent data) {
        this.clickEvent = data;
    }

    public void setWishViewModel(WishViewModel wishViewModel) {
        this.wishViewModel = wishViewModel;
    }

    public void setClickViewModel(ClickViewModel clickViewModel) {
        this.clickViewModel = clickViewModel;
    }

    /**
     * Stores into keyword; no bit is set, so nothing is refreshed.
     */
    public void setLogInfo(String data) {
        this.keyword = data;
    }

    /**
     * Stores into selected; this setter, setLoading and setTitle trigger no rebind.
     */
    public void setShowBadge(boolean b) {
        this.selected = b;
    }

    public void setLoading(boolean loading) {
        this.expanded = loading;
    }

    public void setTitle(String data) {
        this.title = data;
    }

    /**
     * Apart from the rebind, subtitle matters because onClick sends it as log info.
     */
    public void setSubtitle(String data) {
        this.subtitle = data;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setModuleViewModel(ModuleViewModel moduleViewModel) {
        this.moduleViewModel = moduleViewModel;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    /**
     * 94 is the id that setVariable routes here; bit 0x2 makes executeBindings read the keyword
     * again.
     */
    public void setItem(KeywordBestItem item) {
        this.keywordBestItem = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    /**
     * Bit 0x4 makes executeBindings recompute the rank text.
     */
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (14 == variableId) {
            setShowBadge((boolean) variable);
        } else if (94 == variableId) {
            setItem((KeywordBestItem) variable);
        } else if (134 == variableId) {
            setPosition((int) variable);
        } else if (19 == variableId) {
            setClickEvent((ClickVMEvent) variable);
        } else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        } else if (112 == variableId) {
            setLogInfo((String) variable);
        } else if (89 == variableId) {
            setLoading((boolean) variable);
        } else if (6 == variableId) {
            setSubtitle((String) variable);
        } else if (17 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        } else if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) variable);
        } else if (33 == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is 0x800, which matches all three masks in executeBindings, so keyword, rank
            // and click listener are all set on the next pass.
            dirtyFlags = 2048L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int position = this.position;

        KeywordBestItem item = this.keywordBestItem;

        String androidStringIntToStringPosition1 = null;

        String itemKeyword = null;

        if ((dirtyFlags & 0x802L) != 0L) {

            // A null item leaves the keyword null, so titleText is cleared.
            if (item != null) {
                // read item.keyword
                itemKeyword = item.getKeyword();
            }
        }

        // Example: position 0 shows as "1" and position 4 as "5".
        if ((dirtyFlags & 0x804L) != 0L) {
            // the shown rank starts at 1
            androidStringIntToStringPosition1 = Integer.toString(position + 1);
        }

        if ((dirtyFlags & 0x802L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, itemKeyword);
        }
        if ((dirtyFlags & 0x804L) != 0L) {
            TextViewBindingAdapter.setText(this.moreText, androidStringIntToStringPosition1);
        }

        // Only invalidateAll sets 0x800, so the listener is installed after construction and not
        // again on item or position changes.
        if ((dirtyFlags & 0x800L) != 0L) {
            container.setOnClickListener(clickListener);
        }
    }

}
