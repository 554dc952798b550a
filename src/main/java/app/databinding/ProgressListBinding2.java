package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;

/**
 * The option layer's main page (option_main, built by ProgressListBinding3): a title text, the
 * frame around the list, the option list and the progress shown until the list is filled.
 */
public abstract class ProgressListBinding2 extends ViewDataBinding {
    public final TextView titleText;
    public final FrameLayout loadingLayout;
    public final RecyclerView list;
    public final ProgressBar progressBar;

    protected ProgressListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, FrameLayout loadingLayout, RecyclerView list, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.loadingLayout = loadingLayout;
        this.list = list;
        this.progressBar = progressBar;
    }

    public static ProgressListBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.option_main, root, attachToRoot);
    }
}
