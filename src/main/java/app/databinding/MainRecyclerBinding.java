/*
 * Binding for a section with a title, a "more" text and a RecyclerView, plus three variables: a
 * section title, a section subtitle and a MainViewModel. Values go in through abstract setters
 * that a subclass implements and come back through getters that return the protected fields as
 * stored. The inflate overloads create the binding from one fixed layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.main.viewmodel.MainViewModel;

public abstract class MainRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    protected String sectionSubtitle;
    public final LinearLayout container;
    public final TextView moreText;
    protected MainViewModel viewModel;
    protected String sectionTitle;
    public final TextView titleText;

    protected MainRecyclerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, LinearLayout container, TextView moreText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
        this.moreText = moreText;
        this.titleText = titleText;
    }

    public abstract void setSectionSubtitle(String sectionSubtitle);

    public abstract void setViewModel(MainViewModel viewModel);

    public abstract void setSectionTitle(String sectionTitle);

    public static MainRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Casts the result of inflateInternal, so the layout id must produce a subclass of this
        // binding or the cast fails with ClassCastException.
        return (MainRecyclerBinding) ViewDataBinding.inflateInternal(inflater, 2131558681, root, attachToRoot, component);
    }

    public String getSectionSubtitle() {
        return sectionSubtitle;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public MainViewModel getViewModel() {
        return viewModel;
    }
}
