/*
 * Builds a full-width title row whose tap calls resultListener.onRetry. The constructor sizes the
 * root from the check argument. GetSectionSearchPage gets a fixed 187 dp height, and every other
 * value gets the display height minus 150 dp, read through the host activity's window manager.
 * bindData does nothing, so the row's content comes only from the inflated layout.
 */
package app.holder;

import app.databinding.RelativeTitleBinding;

import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import net.sytador.common.R;
import net.sytador.common.searchresult.SearchResultListener;
import net.sytador.common.searchresult.ModuleBaseActivity;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.shopping.search.BaseViewHolder;

import app.context.ContextUtils;

import app.util2.AppUtils;

public class SectionSearchViewHolder extends BaseViewHolder {
    private SectionSearchViewHolder(@NonNull ViewGroup parent, RelativeTitleBinding binding, SearchResultListener resultListener, String check) {
        super(binding.getRoot());
        // The lambda captures the listener for the holder's lifetime; each tap goes to onRetry.
        binding.titleView.setOnClickListener(view -> onSectionClick(resultListener, view));

        // check must be non-null because equals is called on it.
        if(check.equals("GetSectionSearchPage")) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 0;
            int bannerHeight = AppUtils.dpToPxContext(parent.getContext(), 187);
            params.height = bannerHeight;
            binding.root.setLayoutParams(params);
        } else {
            // The cast in the false branch requires the host to be a ModuleBaseActivity whenever
            // it is not a ShoppingMainActivity; any other host throws ClassCastException.
            Display display = (ContextUtils.findActivity(parent) instanceof ShoppingMainActivity) ?
                    ((ShoppingMainActivity) (ContextUtils.findActivity(parent))).getWindowManager().getDefaultDisplay():
                    ((ModuleBaseActivity) (ContextUtils.findActivity(parent))).getWindowManager().getDefaultDisplay();

            Point size = new Point();
            display.getSize(size);
            // Example: if dpToPxContext returns 450 px for 150 dp, a display 2400 px tall gives a
            // row 1950 px tall.
            int height = size.y - AppUtils.dpToPxContext(parent.getContext(), 150);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The fixed height replaces WRAP_CONTENT, so the row fills most of the screen whatever
            // its content.
            params.height = height;
            binding.root.setLayoutParams(params);
        }
    }

    /**
     * Only forwards the tap to onRetry (the screens reopen their filter panel); the view is not
     * used.
     */
    private static void onSectionClick(@NonNull SearchResultListener resultListener, View v) {
        resultListener.onRetry();
    }

    public static SectionSearchViewHolder create(@NonNull ViewGroup parent,
                                                 @NonNull SearchResultListener resultListener,
                                                 @NonNull String check) {

        // Inflated through DataBindingUtil with attachToParent false so that titleView and root
        // are available as binding fields.
        RelativeTitleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.relative_title, parent, false);

        LayoutInflater.from(parent.getContext()).inflate(R.layout.relative_title, parent, false);

        return new SectionSearchViewHolder(parent, binding, resultListener, check);
    }

    @Override
    public void bindData(Object data) {
        // Data must be a String or null; the String overload ignores it.
        bindData((String) data);
    }

    public void bindData(String data) {
    }
}
