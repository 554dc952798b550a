/*
 * Abstract binding for two_three_column that holds three public views handed in by its subclass's
 * constructor. The nested column switch is exposed as its own binding, so callers change that part
 * through threeColumnBinding rather than through this class. inflate creates the concrete binding
 * for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import net.sytador.common.R;

/**
 * The binding of two_three_column (no variables): a title, an image and the included two-or-three
 * column switch (ThreeColumnBinding). TwoThreeColumnBinding is the concrete binding.
 */
public abstract class TwoThreeColumnBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView secondaryTitle;

    /**
     * This is the included layout's binding, not a view; its views are reached through that
     * binding's own fields.
     */
    @NonNull
    public final ThreeColumnBinding threeColumnBinding;

    @NonNull
    public final TextView mainLayoutText;

    protected TwoThreeColumnBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageView secondaryTitle, ThreeColumnBinding threeColumnBinding, TextView mainLayoutText) {
        super(bindingComponent, root, localFieldCount);
        this.secondaryTitle = secondaryTitle;
        this.threeColumnBinding = threeColumnBinding;
        this.mainLayoutText = mainLayoutText;
    }

    @NonNull
    public static TwoThreeColumnBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, so the caller must add
        // the returned root view itself.
        return ViewDataBinding.<TwoThreeColumnBindingBase>inflateInternal(inflater, R.layout.two_three_column, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
