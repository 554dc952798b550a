/*
 * Holds four views of a framed item: a name text, a thumbnail, a badge frame and a count text. The
 * concrete subclass's constructor assigns them once; no variables or inflate methods are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FramedItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final FrameLayout badgeFrame;

    @NonNull
    public final TextView countText;

    protected FramedItemBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, ImageView thumbnail, FrameLayout badgeFrame, TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.thumbnail = thumbnail;
        this.badgeFrame = badgeFrame;
        this.countText = countText;
    }
}
