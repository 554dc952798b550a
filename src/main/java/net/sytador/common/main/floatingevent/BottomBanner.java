/*
 * Shows a dismissable bottom banner made of an image and a close button, and one click handler
 * serves both. Tapping the image with a non-empty string tag clears the shared shown flag for the
 * current event type, hides the banner and opens that string as a URL. The close button clears
 * both shared flags, hides the banner and, for event type 15 or 16, stores a delay of 24 in
 * preferences.
 */
package net.sytador.common.main.floatingevent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import constants.FilterConstants;

import app.util2.AppUtils;

import net.sytador.common.data.preference.AppPreferences;

public class BottomBanner extends FrameLayout implements View.OnClickListener {

    private ImageView eventImage;
    private ImageButton closeButton;

    private int eventType;

    public BottomBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(2131559170, this, true);

        eventImage = findViewById(2131364059);
        closeButton = findViewById(2131362291);

        eventImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public int getEventType() {
        return eventType;
    }

    @Override
    public void onClick(View v) {
        if (v == eventImage) {
            String eventUrl = "";
            // The tag is read as the URL string; with no tag the value stays empty and the tap
            // does nothing.
            if (v.getTag() != null) {
                eventUrl = (String) v.getTag();
            }
            if (!TextUtils.isEmpty(eventUrl)) {
                if (eventType == 15) {
                    FilterConstants.bannerShown15 = false;
                } else if (eventType == 16) {
                    FilterConstants.bannerShown16 = false;
                }
                setVisibility(GONE);
                AppUtils.routeUrlSimple(getContext(), eventUrl);
            }
        } else if (v == closeButton) {
            // Both flags are cleared whatever the type, while the image path clears only the flag
            // that matches the current type.
            FilterConstants.bannerShown15 = false;
            FilterConstants.bannerShown16 = false;
            setVisibility(GONE);
            if (eventType == 15) {
                AppPreferences.getInstance(getContext()).setMainEventPopupBottomDelay(24);
            } else if (eventType == 16) {
                AppPreferences.getInstance(getContext()).setMainEventPopupSignInDelay(24);
            }
        }
    }


}
