/*
 * Shows the first SectionInfoItem of a list, and opens a ModuleInfoPopup when its subtitle is
 * clicked. The click logs a "list_action" event named after the page analytics, then places the
 * popup against the subtitle's right edge. The popup is created once and reused, and its vertical
 * offset depends on the space left below the subtitle.
 */
package app.holder;

import app.databinding.SectionInfoBinding2;
import app.util2.AppUtils;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.List;

import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.module.view.ModuleInfoPopup;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

public class SortViewHolder extends BaseViewHolder implements View.OnClickListener {

    private SectionInfoBinding2 binding;

    private AnalyticsDTO analytics;
    private ModuleInfoPopup sortPopup;

    /**
     * Read once when the holder is built, and compared against the subtitle's on-screen bottom on
     * each click.
     */
    private int screenHeight;


    private SortViewHolder(SectionInfoBinding2 binding, ModuleViewModel model) {
        super(binding.getRoot());

        this.binding = binding;
        binding.setModuleViewModel(model);
        this.binding.subtitleView.setOnClickListener(this);

        screenHeight = itemView.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static SortViewHolder create(ViewGroup parent, ModuleViewModel model) {
        SectionInfoBinding2 binding = SectionInfoBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new SortViewHolder(binding, model);
    }

    @Override
    public void bindAnalytics(@Nullable AnalyticsDTO analytics) {
        this.analytics = analytics;
    }

    @Override
    public void bindData(Object data) {
        bindData((List<SectionInfoItem>) data);
    }

    public void bindData(List<SectionInfoItem> list) {
        SectionInfoItem item = null;
        // A null or empty list binds a null item, which clears the layout's item.
        if (list != null && list.size() > 0) {
            item = list.get(0);
        }
        binding.setSectionInfoItem(item);
        binding.executePendingBindings();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.subtitleView) {
            if (sortPopup == null) {
                sortPopup = new ModuleInfoPopup(view.getContext(), binding.getModuleViewModel());
            }

            String pageAnalticsName = analytics == null? null: analytics.combinePageAnalytics();
            // With no analytics bound, the action name is "null_sort".
            String actionName = pageAnalticsName + "_sort";
            binding.getModuleViewModel().logEvent(view.getContext(), "list_action", actionName);
            sortPopup.setDisplayText(actionName);

            Rect r = new Rect();

            view.getGlobalVisibleRect(r);
            int offsetMargin = AppUtils.dpToPxContext(view.getContext(), 5f);
            // Open below the view when there is room, otherwise shift the other way.
            int bottomOffset = screenHeight - r.bottom > sortPopup.getHeight()? -offsetMargin: offsetMargin;
            // The x offset lines up the right edges. A view 300 wide and a popup 200 wide give an
            // x offset of 100.
            sortPopup.showAsDropDown(view, view.getWidth() - sortPopup.getWidth(),  bottomOffset);
        }
    }
}
