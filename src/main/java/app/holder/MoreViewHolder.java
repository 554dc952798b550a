/*
 * A "load more" row. A tap asks the view model to reloadWithMore and logs "<page>_more" when the
 * stored analytics give a non-empty name. It then switches the label to its loading state.
 * applyLoadingState is public static, so the completed state can also be set on the label from
 * elsewhere. Bound data is an Integer count shown through the binding.
 */
package app.holder;

import app.databinding.CountBinding;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.sytador.common.R;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

public class MoreViewHolder extends BaseViewHolder implements View.OnClickListener {
    private CountBinding binding;

    private ModuleViewModel viewModel;

    private AnalyticsDTO analytics;

    private MoreViewHolder(CountBinding binding, ModuleViewModel viewModel) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
        itemView.setOnClickListener(this);
    }

    public static MoreViewHolder create(ViewGroup parent, ModuleViewModel viewModel) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new MoreViewHolder(CountBinding.inflate(layoutInflater, parent, false), viewModel);
    }

    /**
     * state is a string resource id. The completed id makes the label's parent clickable and shows
     * the rotate icon, while the loading id makes it unclickable and starts an animated drawable.
     * Any other id only changes the text and leaves clickability as it was.
     */
    public static void applyLoadingState(TextView label, int state) {
        label.setText(state);
        if (state == R.string.module_loading_completed) {
            ((ViewGroup) label.getParent()).setClickable(true);
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotate_icon, 0);
        } else if (state == R.string.loading_module) {
            ((ViewGroup) label.getParent()).setClickable(false);
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotate_progress, 0);
            // Index 2 is the right drawable in the left, top, right, bottom order; the cast
            // requires rotate_progress to be an AnimationDrawable.
            AnimationDrawable drawable = (AnimationDrawable) label.getCompoundDrawables()[2];
            drawable.start();
        }
    }

    @Override
    public void bindAnalytics(AnalyticsDTO analytics) {
        // Stored and read only when the row is tapped, so the most recent bind decides the logged
        // name.
        this.analytics = analytics;
    }

    @Override
    public void bindData(Object data) {
        // Data must be an Integer; any other non-null type throws ClassCastException.
        bindIndex((Integer) data);
    }

    @Override
    public void onClick(View view) {
        viewModel.reloadWithMore();
        // Example: a combined page name "best" logs "best_more"; a null or empty name skips
        // logging, but the reload still happens.
        if (analytics != null && !TextUtils.isEmpty(analytics.combinePageAnalytics())) {
            String name = analytics.combinePageAnalytics() + "_more";
            viewModel.logEvent(view.getContext(), "list_action", name);
        }
        applyLoadingState(binding.label, R.string.loading_module);
    }

    public void bindIndex(Integer index) {
        binding.setCount(index);
        binding.executePendingBindings();
    }
}
