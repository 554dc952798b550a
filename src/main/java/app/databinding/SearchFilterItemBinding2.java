/*
 * Concrete binding for a search filter item that restyles its views from three inputs: the search
 * text, a focus flag and a show-clear flag. Each of those three setters stores its value, ORs a
 * dirty bit (0x8, 0x80 or 0x200), notifies the property and requests a rebind. executeBindings
 * then snapshots and clears the bits and recomputes only the attributes that depend on them, while
 * 0x4000 from invalidateAll forces every branch. Every access to mDirtyFlags after construction is
 * synchronized on this.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.adapter.BindingAdapters;
import net.sytador.common.data.models.searchresult.FilterItemData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class SearchFilterItemBinding2 extends FilterSearchBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With a null id map, mapBindings finds all seven views by the binding tags in the layout
     * rather than by resource id.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    @NonNull
    private final ConstraintLayout rootLayout;

    public SearchFilterItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private SearchFilterItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[6]
            , (EditText) bindings[5]
            , (View) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            );
        // Each view's tag is cleared once mapping is done, so the binding tags do not stay on the
        // views.
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.searchInput.setTag(null);
        this.clearButton.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 is the full-invalidate bit, and each input mask tested in executeBindings
                // includes it, so the next pass recomputes every attribute.
                mDirtyFlags = 0x4000L;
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
        if (94 == variableId) {
            setFilterItem((FilterItemData) variable);
        }
        else if (19 == variableId) {
            setClickEvent((ClickVMEvent) variable);
        }
        else if (89 == variableId) {
            setEnabledState((Boolean) variable);
        }
        else if (55 == variableId) {
            setSearchText((String) variable);
        }
        else if (33 == variableId) {
            setPlaceholder((String) variable);
        }
        else if (73 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (134 == variableId) {
            setPosition((Integer) variable);
        }
        else if (61 == variableId) {
            setFocused((Boolean) variable);
        }
        else if (112 == variableId) {
            setHint((String) variable);
        }
        else if (59 == variableId) {
            setShowClear((Boolean) variable);
        }
        else if (129 == variableId) {
            setSearchWord((String) variable);
        }
        else if (6 == variableId) {
            setKeyword((String) variable);
        }
        else if (17 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        }
        else if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. Unlike setSearchText, setFocused and setShowClear, it sets no dirty
     * bit, notifies nothing and requests no rebind.
     */
    public void setFilterItem(@Nullable FilterItemData FilterItem) {
        this.filterItem = FilterItem;
    }
    public void setClickEvent(@Nullable ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }
    @Override
    public void setEnabledState(boolean EnabledState) {
        this.mEnabledState = EnabledState;
    }
    @Override
    public void setSearchText(@Nullable String SearchText) {
        this.searchText = SearchText;
        synchronized(this) {
            // Bit 0x8 marks the search text; executeBindings tests it through the 0x4008 mask to
            // redo the icon visibility.
            mDirtyFlags |= 0x8L;
        }
        // 55 is the same BR id that setVariable maps to this setter, so observers of that property
        // are told before the rebind is scheduled.
        notifyPropertyChanged(55);
        // requestRebind schedules executeBindings for a later frame instead of running it now, so
        // several setter calls made together are applied in one pass.
        super.requestRebind();
    }
    public void setPlaceholder(@Nullable String Placeholder) {
        this.placeholder = Placeholder;
    }
    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
    }
    public void setPosition(int Position) {
        this.position = Position;
    }
    @Override
    public void setFocused(boolean Focused) {
        this.focused = Focused;
        synchronized(this) {
            // Bit 0x80 drives the colors, drawable, height and text color, and together with 0x200
            // it drives the clear button width.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable String Hint) {
        this.hint = Hint;
    }
    @Override
    public void setShowClear(boolean ShowClear) {
        this.mShowClear = ShowClear;
        synchronized(this) {
            // Bit 0x200 drives the hint text and, together with 0x80, the clear button width.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setSearchWord(@Nullable String SearchWord) {
        this.searchWord = SearchWord;
    }
    public void setKeyword(@Nullable String Keyword) {
        this.keyword = Keyword;
    }
    public void setClickViewModel(@Nullable ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }
    public void setModuleViewModel(@Nullable ModuleViewModel ModuleViewModel) {
        this.moduleViewModel = ModuleViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets
            // fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Values are read once into locals so every branch below sees the same snapshot.
        String searchTextValue = searchText;
        boolean focusedValue = focused;
        boolean showClearValue = mShowClear;
        boolean searchTextEmpty = false;
        boolean searchTextNotEmpty = false;
        // Defaults only matter for skipped branches, and each value is applied to its view only
        // under the same mask that assigns it.
        int containerBackgroundColor = 0;
        int iconViewBackgroundColor = 0;
        int rootLayoutBackgroundColor = 0;
        int searchInputTextColor = 0;
        float containerHeight = 0.0F;
        Drawable clearButtonBackground = null;
        String searchInputHint = null;
        float focusedClearButtonWidth = 0.0F;
        float clearButtonWidth = 0.0F;

        if ((dirtyFlags & 0x4008L) != 0L) {
            // TextUtils.isEmpty treats null and "" alike, so a null search text counts as empty.
            searchTextEmpty = TextUtils.isEmpty(searchTextValue);
            searchTextNotEmpty = !searchTextEmpty;
        }
        if ((dirtyFlags & 0x4280L) != 0L) {
            if ((dirtyFlags & 0x4080L) != 0L) {
                dirtyFlags |= focusedValue ? 1096089600L : 548044800L;
            }
            // Bit 0x4000000 records that the view is focused in this pass; the block guarded by
            // that bit reads it to compute the focused clear button width.
            if (focusedValue) {
                dirtyFlags |= 0x4000000L;
            } else {
                dirtyFlags |= 0x2000000L;
            }
            if ((dirtyFlags & 0x4080L) != 0L) {
                // Each attribute has a focused and an unfocused resource; the root, container and
                // icon share one color resource when focused.
                containerBackgroundColor = focusedValue
                        ? ViewDataBinding.getColorFromResource(container, 2131100295)
                        : ViewDataBinding.getColorFromResource(container, 2131099689);
                clearButtonBackground = focusedValue
                        ? AppCompatResources.getDrawable(clearButton.getContext(), 2131231367)
                        : AppCompatResources.getDrawable(clearButton.getContext(), 2131231359);
                iconViewBackgroundColor = focusedValue
                        ? ViewDataBinding.getColorFromResource(iconView, 2131100295)
                        : ViewDataBinding.getColorFromResource(iconView, 2131099691);
                rootLayoutBackgroundColor = focusedValue
                        ? ViewDataBinding.getColorFromResource(rootLayout, 2131100295)
                        : ViewDataBinding.getColorFromResource(rootLayout, 2131099787);
                containerHeight = focusedValue
                        ? container.getResources().getDimension(2131165801)
                        : container.getResources().getDimension(2131165795);
                searchInputTextColor = ViewDataBinding.getColorFromResource(searchInput,
                        focusedValue ? 2131099770 : 2131099653);
            }
        }
        // The hint switches with the show-clear flag and is recomputed whenever 0x200 or 0x4000 is
        // set.
        if ((dirtyFlags & 0x4200L) != 0L) {
            if ((dirtyFlags & 0x4000000L) != 0L) {
                dirtyFlags |= showClearValue ? 0x10000000L : 0x8000000L;
            }
            dirtyFlags |= showClearValue ? 0x100000000L : 0x80000000L;
            searchInputHint = showClearValue
                    ? searchInput.getResources().getString(2131886580)
                    : searchInput.getResources().getString(2131886591);
        }
        // This block runs only after a focused pass has set 0x4000000, so focusedClearButtonWidth
        // keeps its 0.0F default when unfocused, where the width below ignores it.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            dirtyFlags |= showClearValue ? 0x10000000L : 0x8000000L;
            if ((dirtyFlags & 0x4200L) != 0L) {
                dirtyFlags |= showClearValue ? 0x100000000L : 0x80000000L;
            }
            focusedClearButtonWidth = clearButton.getResources().getDimension(showClearValue ? 2131165769 : 2131165749);
        }
        if ((dirtyFlags & 0x4280L) != 0L) {
            // Example: setFocused(true) alone gives dirty bits 0x80. The 0x4280 and 0x4080 blocks
            // run, 0x4000000 is set, the width comes from the show-clear choice, and the hint
            // block is skipped. setShowClear(false) while unfocused gives 0x200: colors are
            // untouched, the hint updates and the width falls back to the unfocused dimension.
            clearButtonWidth = !focusedValue
                    ? clearButton.getResources().getDimension(2131165754)
                    : focusedClearButtonWidth;
        }

        if ((dirtyFlags & 0x4080L) != 0L) {
            ViewBindingAdapter.setBackground(container, Converters.convertColorToDrawable(containerBackgroundColor));
            BindingAdapters.setLayoutHeight(container, containerHeight);
            ViewBindingAdapter.setBackground(iconView, Converters.convertColorToDrawable(iconViewBackgroundColor));
            searchInput.setTextColor(searchInputTextColor);
            ViewBindingAdapter.setBackground(clearButton, clearButtonBackground);
            ViewBindingAdapter.setBackground(rootLayout, Converters.convertColorToDrawable(rootLayoutBackgroundColor));
        }
        if ((dirtyFlags & 0x4200L) != 0L) {
            searchInput.setHint(searchInputHint);
        }
        if ((dirtyFlags & 0x4280L) != 0L) {
            BindingAdapters.setLayoutWidth(clearButton, clearButtonWidth);
        }
        if ((dirtyFlags & 0x4008L) != 0L) {
            // The left and right icons get opposite flags, so which icon shows follows whether the
            // search text is empty.
            leftIcon.setVisibility(BindingAdapters.toVisibility(searchTextEmpty));
            rightIcon.setVisibility(BindingAdapters.toVisibility(searchTextNotEmpty));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    private boolean mEnabledState;
    /**
     * executeBindings reads this as the show-clear flag; it changes only through setShowClear.
     */
    private boolean mShowClear;
    @Nullable
    private String searchText;
    @Nullable
    private String placeholder;
    @Nullable
    private String searchWord;
}
