/*
 * Holds the view references of a search bar layout for subclasses: an input row with an edit text,
 * a clear button and a search icon, and a result area with title, subtitle and description texts.
 * The constructor passes the binding component, the root and the observable count to
 * ViewDataBinding and stores the eight views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ConstraintLayout resultLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Subclasses must pass the views in this parameter order, which differs from the field order:
     * the edit text comes first, ahead of the container.
     */
    protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText searchEditText,
                               ConstraintLayout containerLayout, ImageView clearButton, ImageView searchIcon,
                               ConstraintLayout resultLayout, TextView titleText, TextView subtitleText,
                               TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEditText = searchEditText;
        this.containerLayout = containerLayout;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.resultLayout = resultLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
    }
}
