/*
 * Holds a list and an empty-state text view along with title, subtitle and visible variables.
 * visible is a boxed Boolean, so it may be null as well as true or false.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListTitleBinding extends ViewDataBinding {
    
    public final RecyclerView list;

    public final TextView emptyText;

    protected String title;

    protected Boolean visible;

    protected String subtitle;

    protected ListTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.emptyText = emptyText;
    }
}
