/*
 * Binds an item_main_tab view by plain view lookup, without data binding. bind finds the title,
 * image, new mark and indicator by id under the given root, and the private constructor stores
 * them together with the root that getRoot returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

/**
 * A menu tab of the move main screen (item_main_tab): its title, or its image for menus that have
 * one, the new mark and the selection indicator.
 */
public final class ItemMainTabBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tabTitle;
    @NonNull
    public final ImageView pstsTabImage;
    @NonNull
    public final View tabNewMark;
    @NonNull
    public final View tabIndicator;

    private ItemMainTabBinding(@NonNull View rootView, @NonNull TextView tabTitle, @NonNull ImageView pstsTabImage,
                               @NonNull View tabNewMark, @NonNull View tabIndicator) {
        this.rootView = rootView;
        this.tabTitle = tabTitle;
        this.pstsTabImage = pstsTabImage;
        this.tabNewMark = tabNewMark;
        this.tabIndicator = tabIndicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The root itself can match an id, because findViewById checks the view it is called on before
     * that view's children.
     */
    @NonNull
    public static ItemMainTabBinding bind(@NonNull View rootView) {
        TextView tabTitle = rootView.findViewById(R.id.title_text);
        ImageView pstsTabImage = rootView.findViewById(R.id.psts_tab_image);
        View tabNewMark = rootView.findViewById(R.id.tab_new_mark);
        View tabIndicator = rootView.findViewById(R.id.indicator);
        // All four views are required. If any lookup returns null, bind throws instead of
        // returning a binding with a missing view, so every field is non-null once the binding is
        // built.
        if (tabTitle == null || pstsTabImage == null || tabNewMark == null || tabIndicator == null) {
            throw new NullPointerException("Missing required view in item_main_tab");
        }
        return new ItemMainTabBinding(rootView, tabTitle, pstsTabImage, tabNewMark, tabIndicator);
    }
}
