/*
 * Shows a centered, self-dismissing tip about a wish toggle and forwards the outcome to a
 * WishViewModel. showTip picks the icon from the initial wishState and the add flag, and picks
 * text and hint visibility from login and group state. It then shows the popup and schedules a
 * close after 2000 ms. Every close goes through closeWithResult: a plain dismiss posts the layer
 * state when delay mode is on, while a tap on the visible hint closes with success and updates the
 * wish state instead.
 */
package net.sytador.common.module.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.sytador.common.R;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.module.WishViewModel;

public class WishPopupWindow extends PopupWindow {

    private Context context;
    private Boolean wishState = false;
    private Boolean selected = false;
    private String tipText = "";
    /**
     * Set on the first close and not cleared anywhere in this class, so once it is set the
     * scheduled autoDismiss does nothing.
     */
    private Boolean dismissed = false;
    /**
     * Mirrors the value sent to the view model in setDelayEnabled. It decides whether closes post
     * the layer state, and whether a tap updates the wish state at once or after a delay.
     */
    private Boolean delayEnabled = false;

    private WishViewModel viewModel;

    private ImageView iconView;
    private TextView countView;
    private TextView labelView;
    private TextView hintView;
    private LinearLayout container;


    public WishPopupWindow(Context context, WishViewModel wishViewModel, Boolean wishState) {
        super(context);
        initView(context, wishViewModel, wishState);
    }

    private void initView(Context context, WishViewModel wishViewModel, Boolean wishState) {
        this.context = context;
        this.viewModel = wishViewModel;
        this.wishState = wishState;

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(android.R.style.Animation_Toast);
        setOutsideTouchable(true);

        View contentView = LayoutInflater.from(context).inflate(R.layout.model_wish_layer, null, false);
        iconView = contentView.findViewById(R.id.iconView);
        countView = contentView.findViewById(R.id.countView);
        labelView = contentView.findViewById(R.id.labelView);
        hintView = contentView.findViewById(R.id.hintView);
        container = contentView.findViewById(R.id.container);
        setContentView(contentView);

        container.setOnClickListener(v -> {
            onContainerClick(wishViewModel, context, v);
        });
    }

    /**
     * Taps count only while the hint is shown. The popup first closes with success, so no layer
     * state is posted. With delay on, the view model then gets true after 1000 ms; otherwise it
     * gets false at once.
     */
    private void onContainerClick(WishViewModel wishViewModel, Context context, View v) {
        if (hintView.getVisibility() == View.VISIBLE) {
            closeWithResult(true);
            if (delayEnabled) {
                new Handler().postDelayed(() -> applyWishState(wishViewModel, context), 1000);
            } else {
                wishViewModel.updateWishState(context, false);
            }
        }
    }

    private static void applyWishState(WishViewModel wishViewModel, Context context) {
        wishViewModel.updateWishState(context, true);
    }

    /**
     * Scheduled by showTip. The flag check skips the dismiss when the popup has already closed.
     */
    private void autoDismiss() {
        try {
            if (!dismissed) {
                dismiss();
            }
        } catch (Exception e) {
            logging.Logger.d(e);
        }
    }

    /**
     * dismiss is overridden to call this with false, so outside touches and the timed close post
     * the layer state when delay is on. A hint tap passes true to skip that.
     */
    public void closeWithResult(boolean success) {
        // Must call the superclass here, because calling dismiss would loop back into this method.
        super.dismiss();
        dismissed = true;

        if (delayEnabled && !success) {
            viewModel.postWishLayer(selected, wishState);
        }
    }

    @Override
    public void dismiss() {
        closeWithResult(false);
    }

    /**
     * Example: adding while logged in with a group name, with the group flag off, the selected
     * flag off and the group not hidden, leaves the hint and label visible and shows the group
     * name. If the group-hidden flag is set, the hint is hidden and the flag is cleared, so it
     * applies to one showing only.
     */
    public void showTip(View anchorView, boolean wishAdding) {
        selected = wishAdding;
        if (wishAdding) {
            if (wishState) {
                iconView.setImageResource(R.drawable.move_item_zzim_nor);
                iconView.setImageTintList(null);
            } else {
                iconView.setImageResource(R.drawable.layer_ic_zzim_on);
                int color = ContextCompat.getColor(context, R.color.fd526b);
                ColorStateList colorTint = ColorStateList.valueOf(color);
                iconView.setImageTintList(colorTint);
            }
            hintView.setVisibility(View.VISIBLE);
            labelView.setVisibility(View.VISIBLE);
        } else {
            if (wishState) {
                iconView.setImageResource(R.drawable.move_item_zzim_average);
            } else {
                iconView.setImageResource(R.drawable.layer_ic_zzim_on);
                int color = ContextCompat.getColor(context, R.color.ffdbe0);
                ColorStateList colorTint = ColorStateList.valueOf(color);
                iconView.setImageTintList(colorTint);
            }
            hintView.setVisibility(View.GONE);
            labelView.setVisibility(View.GONE);
        }

        // Login and group state override the visibility set above. Without a login or a group
        // name, both extra views are hidden and the add text is used.
        if (LoginPreferences.getInstance(context).isLoggedIn()) {
            if (!TextUtils.isEmpty(viewModel.getGroupNameValue()) && !viewModel.isGroupFlag()) {
                if (viewModel.isSelectedFlag() && wishAdding) {
                    tipText = context.getString(R.string.js_text_add);
                    hintView.setVisibility(View.VISIBLE);
                    labelView.setVisibility(View.GONE);
                } else {
                    tipText = viewModel.getGroupNameValue();
                }
                if (viewModel.isGroupHidden()) {
                    hintView.setVisibility(View.GONE);
                    viewModel.setGroupHidden(false);
                }

            } else {
                tipText = context.getString(R.string.js_text_add);
                hintView.setVisibility(View.GONE);
                labelView.setVisibility(View.GONE);
            }
        } else {
            labelView.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
            tipText = context.getString(R.string.js_text_add);
        }

        // When removing, the count text is the fixed wish string and tipText is not shown.
        countView.setText(wishAdding ? tipText : context.getString(R.string.js_text_wish));
        showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        try {
            getContentView().postDelayed(this::autoDismiss, 2000);
        } catch (Exception e) {
            logging.Logger.d(e);
        }
    }

    public void setDelayEnabled(Boolean delayEnabled_) {
        viewModel.setDelayState(delayEnabled_);
        delayEnabled = delayEnabled_;
    }
}
