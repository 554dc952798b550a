/*
 * Shows a dialog with no title and a transparent background that asks the user to turn on location
 * services. The close button and the back key only dismiss it. The settings button dismisses it
 * and then opens the system location-source settings screen through the stored context.
 */
package net.sytador.common.views;

import logging.Logger;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;


/**
 * 위치정보서비스 사용 요청 다이얼로그
 */
public class LocationSettingDialog extends Dialog {
    /**
     * Used to inflate the layout and later to start the settings screen, after the dialog has
     * already been dismissed.
     */
    private Context context;

    private Button closeButton;
    private Button settingsButton;

    public LocationSettingDialog(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The root is null, so the layout is inflated standalone and the attachToRoot flag has no
        // effect.
        View dialogView = inflater.inflate(2131558916, null, true);
        closeButton = dialogView.findViewById(2131362092);
        settingsButton = dialogView.findViewById(2131362097);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                openLocationSettings();
            }
        });

        //Dialog에는 배경색 없도록 한다
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // This must run before setContentView, because Android throws once content has been added
        // to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(dialogView);
    }

    private void openLocationSettings() {
        try {
            // Any exception from building or starting the intent, such as no activity handling
            // this action, is logged rather than thrown, so a tap on settings cannot crash the
            // screen.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * 백버튼 눌렀을때 다이얼로그 닫힘
     */
    @Override
    public void onBackPressed() {
        // This dismisses directly instead of calling super, which cancels only when the dialog is
        // cancelable. Back therefore closes it even when it is set not cancelable, and no cancel
        // listener fires.
        dismiss();
    }
}
