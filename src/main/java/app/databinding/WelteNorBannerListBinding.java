package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The WelteNor horizontal banner strip: one list. It declares no variables.
 */
public abstract class WelteNorBannerListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    protected WelteNorBannerListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }
}
