/*
 * Shows a section info header whose subtitle opens a ModuleInfoPopup backed by the ModuleViewModel
 * passed to setViewModel. setItems binds a SectionInfoItem and shows or hides the close button and
 * divider by item view type. A subtitle click logs an event and shows the popup right-aligned
 * under the subtitle.
 */
package net.sytador.common.module.view;

import app.databinding.SectionInfoBinding2;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import logging.Logger;
import app.util2.AppUtils;

import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class InfoSortView extends FrameLayout implements View.OnClickListener {
    private SectionInfoBinding2 binding;
    private ModuleInfoPopup popup;

    private String analytics;
    private int screenHeight;

    public InfoSortView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            binding = SectionInfoBinding2.inflate(inflater, this, true);
        }

        binding.subtitleView.setOnClickListener(this);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;

        this.setOnClickListener(this);
    }

    public void setAnalytics(String analytics) {
        // The "_info" suffix is added here, so a base value of "home" makes the subtitle click log
        // "home_info_sort".
        this.analytics = analytics + "_info";
    }

    public void setViewModel(ModuleViewModel viewModel) {
        binding.setModuleViewModel(viewModel);
    }

    public void setItems(SectionInfoItem item) {

        // Visibility changes only for an item with a view type: "card", in any letter case, hides
        // the close button and divider, and any other type shows them. A null item or type leaves
        // them as they were, but the item is still bound.
        if(item != null && item.getItemViewType() != null) {
            if("card".equalsIgnoreCase(item.getItemViewType())) {
                binding.closeButton.setVisibility(GONE);
                binding.divider.setVisibility(GONE);
            } else {
                binding.closeButton.setVisibility(VISIBLE);
                binding.divider.setVisibility(VISIBLE);
            }
        }

        binding.setSectionInfoItem(item);
        binding.executePendingBindings();

    }

    @Override
    public void onClick(View view) {

        if (view == binding.subtitleView) {
            if (popup == null) {
                popup = new ModuleInfoPopup(view.getContext(), binding.getModuleViewModel());
            }

            String sortActionName = analytics + "_sort";

            // A failure while logging is only passed to Logger, so the popup is still shown.
            try {
                binding.getModuleViewModel().logEvent(view.getContext(), "list_action", sortActionName);
            } catch (Exception e) {
                Logger.d(e);
            }

            popup.setDisplayText(sortActionName);

            if (getVisibility() == VISIBLE) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);

                int yoffset = AppUtils.dpToPxContext(view.getContext(), 5);
                // Negates the 5 dp offset when the space between the subtitle's bottom and the
                // screen height exceeds the popup's height.
                if (screenHeight - rect.bottom > popup.getHeight())
                    yoffset = -yoffset;

                // The x offset lines up the popup's right edge with the subtitle's; for example, a
                // 300 px subtitle and a 500 px popup give -200.
                popup.showAsDropDown(view, view.getWidth() - popup.getWidth(), yoffset);
            }
        }

    }
}
