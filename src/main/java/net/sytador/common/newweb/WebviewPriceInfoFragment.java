/*
 * Shows price details bound from a parcelable argument and tells the OptionInterface how much
 * screen height the price layout leaves free. onCreate reads the arguments. onCreateView inflates
 * the layout and attaches a one-shot global layout listener, and onActivityCreated stores the host
 * activity and binds the data. The listener needs optionsLayout measured and hostActivity set.
 */
package net.sytador.common.newweb;

import logging.Logger;

import app.databinding.PriceInfoBinding4;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import app.util2.AppUtils;

import net.sytador.common.data.models.jsonentity.WebviewPriceInfoData;
import net.sytador.common.views.option.OptionInterface;

public class WebviewPriceInfoFragment extends Hilt_WebviewPriceInfoFragment {

    private AppCompatActivity hostActivity;
    private PriceInfoBinding4 binding;

    private WebviewPriceInfoData priceInfo;

    private OptionInterface optionInterface;

    public WebviewPriceInfoFragment() {}

    private Point measureScreen(AppCompatActivity hostActivity){
        Display display = hostActivity.getWindowManager().getDefaultDisplay();
        Point pt_screen = new Point();
        display.getSize(pt_screen);

        return pt_screen;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hostActivity = (AppCompatActivity) getActivity();
        binding.setPriceInfo(priceInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            priceInfo = getArguments().getParcelable("priceInfo");
            optionInterface = getArguments().getParcelable("interface");
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Uses the same keys that onCreate reads back.
     */
    public static WebviewPriceInfoFragment newInstance(WebviewPriceInfoData priceInfo, OptionInterface optionInterface){
        Bundle args = new Bundle();
        args.putParcelable("priceInfo", priceInfo);
        args.putParcelable("interface", optionInterface);

        WebviewPriceInfoFragment fragment = new WebviewPriceInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PriceInfoBinding4.inflate(inflater, container, false);
        attachLayoutListener();
        return binding.getRoot();
    }

    /**
     * Holds optionsLayout for the layout listener.
     */
    View view;



    private void detachLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    private void attachLayoutListener(){
        view = binding.optionsLayout;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                // Any exception here, such as hostActivity not yet set, is logged and skips the
                // detach, so the listener tries again on the next layout pass.
                try {
                    int screenHeight = measureScreen(hostActivity).y;
                    float deviceDensity = hostActivity.getResources().getDisplayMetrics().density;
                    int statusHeight = AppUtils.getStatusBarHeight(hostActivity.getResources());
                    int bodyHeight = screenHeight - statusHeight;
                    // A fixed 123 dp header converted to pixels; at density 3 it is 369 px.
                    int headerHeight = (int)(123 * deviceDensity);

                    int priceHeight = view.getMeasuredHeight() + headerHeight;
                    // A 1920 px screen with a 72 px status bar gives a body of 1848. An 800 px
                    // options layout plus the 369 px header gives 1169, leaving 679. A 1600 px
                    // layout would leave -121, and the status bar height is sent instead.
                    int bottomSpace = bodyHeight - priceHeight;

                    if(bottomSpace > 0) {
                        optionInterface.deselectOption(bottomSpace);
                    } else {
                        optionInterface.deselectOption(statusHeight);
                    }

                    // Detaching after the first successful pass keeps later layouts from reporting
                    // again.
                    detachLayoutListener(view, this);
                } catch (Exception e) {
                    Logger.d(e);
                }
            }
        });
    }
}
