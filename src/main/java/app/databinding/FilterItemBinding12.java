/*
 * Concrete binding for a filter item layout that resolves its six views and records the values
 * handed to it, but writes nothing to the views. Construction maps the root's view tree into six
 * slots, passes them to FilterItemBinding11, clears the root container's tag and calls
 * invalidateAll, which sets a dirty bit and requests a rebind. setVariable routes variable ids to
 * the typed setters. Each setter only stores its value in an inherited field, without marking
 * anything dirty, and executeBindings just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.searchresult.FilterData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class FilterItemBinding12 extends FilterItemBinding11 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 4096; zero
     * means no pending work.
     */
    private long dirtyFlags = -1L;

    public FilterItemBinding12(DataBindingComponent component, View root){
        this(component, root, ViewDataBinding.mapBindings(component, root, 6,
                includedLayouts, viewIdMap));
    }
    private FilterItemBinding12(DataBindingComponent component, View root, Object[] bindings){
        // Slots are cast by position to the parent's view parameters, so changing a slot number in
        // viewIdMap requires changing the matching cast. The 0 declares no observed fields, which
        // is why onFieldChange just returns false.
        super(component, root, 0, (ImageView) bindings[4], (ImageView) bindings[2],
                (ConstraintLayout) bindings[0], (View) bindings[1], (TextView) bindings[5],
                (ImageView) bindings[3]);
        // Clears the tag used to locate the container during mapping, and tags the root with this
        // binding before the first invalidation.
        this.container.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setModuleViewModel(@Nullable ModuleViewModel moduleviewmodel){
        this.moduleViewModel = moduleviewmodel;
    }
    @Override
    public void setChecked(boolean check){
        this.checked = check;
    }

    @Override
    protected void executeBindings(){
        // No view is written; clearing the flags is the whole pass, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
    @Override
    public void setExpanded(boolean expand){
        this.expanded = expand;
    }
    @Override
    public void setFilterData(@Nullable FilterData filterdata){
        this.filterData = filterdata;
    }
    @Override
    public void setTitle(@Nullable String str){
        this.label = str;
    }
    @Override
    public boolean hasPendingBindings(){
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }
    public void setFilterSubtitle(@Nullable String str){
        this.subtitle = str;
    }
    @Override
    public void invalidateAll(){
        synchronized(this) {
            // Assigns a single bit instead of OR-ing, which replaces earlier values such as the
            // initial -1, then schedules a rebind.
            this.dirtyFlags = 4096L;
        }
        this.requestRebind();
    }
    public void setClickViewModel(@Nullable ClickViewModel clickviewmodel){
        this.clickViewModel = clickviewmodel;
    }
    public void setClickEvent(@Nullable ClickVMEvent event){
        this.clickEvent = event;
    }
    public void setFilterLabel(@Nullable String str){
        this.title = str;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        return false;
    }
    public void setExpandedFlag(boolean expandFlag){
        this.selected = expandFlag;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object value){
        // Each id selects one setter, and the value is cast to that setter's type. For the boolean
        // and int setters, a null value fails on unboxing with a NullPointerException. Any id not
        // listed returns false, telling the caller that this layout lacks the variable.
        if(94 == variableId)
            this.setFilterData((FilterData) value);
        else if(134 == variableId)
            this.setFilterPosition((Integer) value);
        else if(19 == variableId)
            this.setClickEvent((ClickVMEvent) value);
        else if(112 == variableId)
            this.setTitle((String) value);
        else if(89 == variableId)
            this.setExpanded((Boolean) value);
        else if(129 == variableId)
            this.setFilterValue((String) value);
        else if(6 == variableId)
            this.setFilterSubtitle((String) value);
        else if(92 == variableId)
            this.setExpandedFlag((Boolean) value);
        else if(17 == variableId)
            this.setClickViewModel((ClickViewModel) value);
        else if(173 == variableId)
            this.setModuleViewModel((ModuleViewModel) value);
        else if(33 == variableId)
            this.setFilterLabel((String) value);
        else if(73 == variableId)
            this.setChecked((Boolean) value);
        else
            return false;
        return true;
    }

    public void setFilterValue(@Nullable String str){
        this.code = str;
    }
    public void setFilterPosition(int position){
        this.count = position;
    }

    static{
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362764, 1);
        viewIdMap.put(2131362762, 2);
        viewIdMap.put(2131362766, 3);
        viewIdMap.put(2131362712, 4);
        viewIdMap.put(2131362765, 5);
    }
}
