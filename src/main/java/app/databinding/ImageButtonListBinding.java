/*
 * Typed view holder for a screen with a header, a back image button, a title text and a
 * RecyclerView list. It stores only the four view references passed in by its concrete subclass,
 * with no bindable variables and no inflate helpers. Callers therefore set the list's adapter and
 * any click handling on these fields themselves.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageButtonListBinding extends ViewDataBinding {
    @NonNull
    public final View header;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final AppCompatTextView titleText;

    protected ImageButtonListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull View header, @NonNull AppCompatImageButton backButton,
        @NonNull RecyclerView listView, @NonNull AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.backButton = backButton;
        this.listView = listView;
        this.titleText = titleText;
    }
}
