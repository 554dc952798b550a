/*
 * Binds a section header with one text view and exposes item, title, view model and a highlighted
 * flag through getters. getItem and getTitle return whatever has been stored, null before that.
 * setViewModel requests a rebind, while setHighlighted changes the text view right away.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

/**
 * Base binding for a section header. title and item are set through abstract setters. viewModel
 * gets a plain setter at the end.
 */
public abstract class SectionItemBinding2 extends ViewDataBinding {

    public final TextView text;

    protected SectionItem item;
    protected String title;
    protected ModuleViewModel viewModel;

    protected SectionItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);

        this.text = text;
    }

    /**
     * Delegates with the default binding component.
     */
    public static SectionItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return SectionItemBinding2.inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SectionItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object bindingComponent) {
        // Inflates the layout resource into root, attached only when attachToParent is true, and
        // casts the binding.
        return (SectionItemBinding2)ViewDataBinding.<SectionItemBinding2>inflateInternal(inflater, 2131558952, root, attachToParent, bindingComponent);
    }

    public abstract void setItem(SectionItem item);

    public abstract void setTitle(String title);

    public String getTitle() {
        return title;
    }

    public ModuleViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ModuleViewModel viewModel) {
        this.viewModel = viewModel;
        // Schedules a binding pass so the concrete binding can apply the new view model.
        requestRebind();
    }

    public SectionItem getItem() {
        return item;
    }

    /**
     * Starts false, so a row is not highlighted until setHighlighted(true) is called.
     */
    protected boolean highlighted;

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * The highlighted row (the last of a section) shows its text in the selected state.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        // Applied to the view directly, so it takes effect without waiting for a binding pass.
        text.setSelected(highlighted);
    }
}
