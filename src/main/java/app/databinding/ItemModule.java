/*
 * Abstract base binding that holds six views of a header-and-content layout as public final fields
 * and binds no data itself.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.option.OtherPopup;

public abstract class ItemModule extends ViewDataBinding
{
    public final ImageButton closeButton;
    public final ImageButton shareButton;
    public final View dividerView;
    public final FrameLayout contentFrame;
    public final OtherPopup otherPopup;
    public final RelativeLayout headerLayout;

    /**
     * The int n is passed to ViewDataBinding unchanged. Subclasses must give the views in this
     * parameter order, where headerLayout comes before contentFrame, unlike the field
     * declarations.
     */
    protected ItemModule(final Object o, final View view, final int n, final ImageButton closeButton, final ImageButton shareButton, final View dividerView, final RelativeLayout headerLayout, final FrameLayout contentFrame, final OtherPopup otherPopup) {
        super(o, view, n);
        this.closeButton = closeButton;
        this.shareButton = shareButton;
        this.dividerView = dividerView;
        this.headerLayout = headerLayout;
        this.contentFrame = contentFrame;
        this.otherPopup = otherPopup;
    }
}
