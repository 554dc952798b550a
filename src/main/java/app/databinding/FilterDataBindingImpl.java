/*
 * Renders a selectable filter row. Eight variables can be set through setVariable, but only
 * selected drives the views, switching the icons, start drawables and text colours of two texts
 * and two images between two states. setSelected marks dirty bit 0x8 and requests a rebind, and
 * invalidateAll marks 0x100. executeBindings takes and clears the flags under the lock, then
 * recomputes every selected-dependent value when either bit is set. The other setters only store
 * their value in a base-class field and schedule nothing.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FilterDataBindingImpl extends FilterItemBinding8  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These are views that carry ids but no expressions: the two dividers go to slots 5 and 6,
        // while the root takes slot 0 and the four bound views occupy slots 1 to 4.
        sViewsWithIds.put(R.id.left_divider, 5);
        sViewsWithIds.put(R.id.right_divider, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FilterDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, match the highest index read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FilterDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.checkIcon.setTag(null);
        this.actionIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets 0x100, so the first executeBindings applies the look for whatever selected
        // currently holds.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is overwritten rather than ORed: 0x100 alone already passes the 0x108
                // mask that guards every view update, so pending bits such as 0x8 add nothing.
                mDirtyFlags = 0x100L;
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
        // Dispatches on the numeric variable id. For example, setVariable(69, Boolean.TRUE)
        // reaches setSelected(true) and returns true, while an unlisted id such as 7 changes
        // nothing and returns false.
        boolean variableSet = true;
        if (94 == variableId) {
            setFilterData((net.sytador.common.data.models.searchresult.FilterData) variable);
        }
        else if (134 == variableId) {
            setColor((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
        }
        else if (69 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (112 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (129 == variableId) {
            setLabel3((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (33 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only: no dirty bit is set and no rebind is requested, so the views do not
     * react; setFilterData, setColor, setClickEvent, setLabel, setLabel3, setSubtitle and
     * setDescription all work this way.
     */
    public void setFilterData(@Nullable net.sytador.common.data.models.searchresult.FilterData FilterData) {
        this.filterData = FilterData;
    }
    /**
     * The int lands in the base-class field position.
     */
    public void setColor(int Color) {
        this.position = Color;
    }
    public void setClickEvent(@Nullable net.sytador.common.main.viewmodel.ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }
    /**
     * This is the only setter that affects the views. It stores the value and ORs bit 0x8 under
     * the lock, so a concurrent executeBindings cannot lose the bit. It then notifies observers of
     * property 69 and schedules a rebind.
     */
    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.label = Label;
    }
    public void setLabel3(@Nullable java.lang.String Label3) {
        this.subLabel = Label3;
    }
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.title = Subtitle;
    }
    public void setDescription(@Nullable java.lang.String Description) {
        this.description = Description;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copy and the clear happen under one lock, so a setSelected that arrives after the
        // copy sets 0x8 again and causes another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every value derived below reflects the same state.
        boolean selected = this.selected;
        // These defaults stand only when neither bit is set, and in that case the final block
        // skips all view writes, so they are never applied.
        int titleTextColor = 0;
        Drawable titleTextDrawableStart = null;
        Drawable checkIconDrawable = null;
        Drawable subtitleTextDrawableStart = null;
        Drawable actionIconDrawable = null;
        int subtitleTextColor = 0;

        // 0x8L: selected changed, 0x100L: full rebind
        if ((dirtyFlags & 0x108L) != 0) {
                if((dirtyFlags & 0x108L) != 0) {
                    if(selected) {
                            dirtyFlags |= 0x44400L;
                        }
                        else {
                            dirtyFlags |= 0x22200L;
                    }
                }

                // Each ternary picks one of two resources by selected: when true, titleText gets
                // the first colour and drawable; when false, it gets the second.
                titleTextColor = ((selected) ? (getColorFromResource(titleText, 2131099776)) : (getColorFromResource(titleText, 2131099653)));
                titleTextDrawableStart = AppCompatResources.getDrawable(titleText.getContext(), (selected) ? (2131231400) : (2131231401));
                // checkIcon and actionIcon use the same two drawable ids in opposite order. When
                // selected, checkIcon gets 2131231054 and actionIcon gets 2131231694; when not
                // selected, the reverse.
                checkIconDrawable = ((selected) ? (AppCompatResources.getDrawable(checkIcon.getContext(), 2131231054)) : (AppCompatResources.getDrawable(checkIcon.getContext(), 2131231694)));
                if((dirtyFlags & 0x108L) != 0) {
                    if(!selected) {
                            dirtyFlags |= 0x111000L;
                        }
                        else {
                            dirtyFlags |= 0x88800L;
                    }
                }
                subtitleTextDrawableStart = ((!selected) ? (AppCompatResources.getDrawable(subtitleText.getContext(), 2131231854)) : (AppCompatResources.getDrawable(subtitleText.getContext(), 2131231857)));
                actionIconDrawable = ((!selected) ? (AppCompatResources.getDrawable(actionIcon.getContext(), 2131231054)) : (AppCompatResources.getDrawable(actionIcon.getContext(), 2131231694)));
                // Text colours swap the same way: selected gives titleText 2131099776 and
                // subtitleText 2131099653, and unselected gives the reverse.
                subtitleTextColor = ((!selected) ? (getColorFromResource(subtitleText, 2131099776)) : (getColorFromResource(subtitleText, 2131099653)));
        }
        // The same 0x108 mask guards the writes, so views change only in a pass where the values
        // above were computed.
        if ((dirtyFlags & 0x108L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.checkIcon, checkIconDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.actionIcon, actionIconDrawable);
            TextViewBindingAdapter.setDrawableStart(this.titleText, titleTextDrawableStart);
            this.titleText.setTextColor(titleTextColor);
            TextViewBindingAdapter.setDrawableStart(this.subtitleText, subtitleTextDrawableStart);
            this.subtitleText.setTextColor(subtitleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
