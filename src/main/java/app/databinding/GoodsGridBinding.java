/*
 * Binds a row of two side-by-side catalog grid items, each a nested binding included into its own
 * LinearLayout container. Values given through setVariable or the typed setters are only stored
 * into inherited fields; none of those setters sets a dirty bit or requests a rebind.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each act on this row and then forward to
 * both nested bindings. executeBindings runs each nested binding's pending work. Changes inside a
 * nested binding reach the row through onFieldChange, which maps the left item to bit 0x1 and the
 * right item to bit 0x2.
 */
package app.databinding;

import app.BR;
import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.sytador.common.data.models.goods.LorveTorItem;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class GoodsGridBinding extends ModuleItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Both containers include one catalog grid item each
    static {
        // There are six slots: the root is 0, the containers are 1 and 2, the included items are 3
        // and 4, and the middle view, found by id, is 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Container slot 1 holds the included layout whose binding lands in slot 3; slot 2 does
        // the same for slot 4.
        sIncludes.setIncludes(1, new String[]{"item_catalog_grid"}, new int[]{3}, new int[]{R.layout.item_catalog_grid});
        sIncludes.setIncludes(2, new String[]{"item_catalog_grid"}, new int[]{4}, new int[]{R.layout.item_catalog_grid});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.middle_vw, 5);
    }

    // Pending rebind flags; all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final ConstraintLayout mRootLayout;

    public GoodsGridBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GoodsGridBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // The 2 reserves two local field ids: 0 for the left item and 1 for the right. These match
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (CatalogItemBinding) bindings[3]
                , (LinearLayout) bindings[1]
                , (CatalogItemBinding) bindings[4]
                , (LinearLayout) bindings[2]
                , (View) bindings[5]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Registers the nested binding so that its change notices call back into onFieldChange
        // with local id 0; the right item below uses id 1.
        setContainedBinding(this.leftItem);
        this.leftContainer.setTag(null);
        setContainedBinding(this.rightItem);
        this.rightContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2000 alone marks a full refresh. The nested bindings are invalidated
            // separately because this row's flags do not cover their views.
            mDirtyFlags = 0x2000L;
        }
        leftItem.invalidateAll();
        rightItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending for the whole row, since it is
        // this row's executeBindings that runs that work.
        if (leftItem.hasPendingBindings()) {
            return true;
        }
        if (rightItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each known id is cast and passed to its setter. A null for the Boolean ids 14 and 89 or
        // for the Integer id 134 throws NullPointerException when unboxed. Any unknown id returns
        // false.
        if (14 == variableId) {
            setChecked((Boolean) variable);
        } else if (94 == variableId) {
            setGoodsItem((LorveTorItem) variable);
        } else if (134 == variableId) {
            setPosition((Integer) variable);
        } else if (19 == variableId) {
            setClickEvent((ClickVMEvent) variable);
        } else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        } else if (112 == variableId) {
            setText((String) variable);
        } else if (89 == variableId) {
            setVisible((Boolean) variable);
        } else if (6 == variableId) {
            setTitle((String) variable);
        } else if (17 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        } else if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) variable);
        } else if (33 == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickEvent(@Nullable ClickVMEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
    }

    public void setClickViewModel(@Nullable ClickViewModel ClickViewModel) {
        this.mClickViewModel = ClickViewModel;
    }

    public void setGoodsItem(@Nullable LorveTorItem GoodsItem) {
        this.mGoodsItem = GoodsItem;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that both nested bindings observe with the same owner as the row.
        leftItem.setLifecycleOwner(lifecycleOwner);
        rightItem.setLifecycleOwner(lifecycleOwner);
    }

    public void setModuleViewModel(@Nullable ModuleViewModel ModuleViewModel) {
        this.mModuleViewModel = ModuleViewModel;
    }

    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
    }

    @Override
    public void setVisible(boolean Visible) {
        this.mIsVisible = Visible;
    }

    public void setWishViewModel(@Nullable WishViewModel WishViewModel) {
        this.mWishViewModel = WishViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFirstGridChanged((CatalogItemBinding) object, fieldId);
            case 1:
                return onSecondGridChanged((CatalogItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onFirstGridChanged(CatalogItemBinding object, int fieldId) {
        switch (fieldId) {
            // Only the full-change notification counts; any other field id marks nothing and
            // returns false.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSecondGridChanged(CatalogItemBinding object, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.mIsChecked = Checked;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The row has no expressions of its own, so after clearing the flags it only flushes
            // the two nested bindings, left first and then right.
            mDirtyFlags = 0;
        }
        executeBindingsOn(leftItem);
        executeBindingsOn(rightItem);
    }
}
