/*
 * Binds a layout with a ConstraintLayout and a RecyclerView and exposes both as final fields. Both
 * inflate overloads reach inflateInternal with one fixed layout id; the shorter one fills in the
 * library's default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ConstraintRecyclerBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final RecyclerView contentList;

    protected ConstraintRecyclerBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, RecyclerView contentList) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentList = contentList;
    }


    @NonNull
    public static ConstraintRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConstraintRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only when the library maps that layout id to a subclass of this type.
        // A mismatch throws ClassCastException here.
        return (ConstraintRecyclerBinding)inflateInternal(inflater, 2131559201, root, attachToRoot, component);
    }
}
