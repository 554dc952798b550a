/*
 * Displays a cart result: a title, an optional subtitle with highlighted segments, and a
 * horizontal list of goods. onCreateView drives everything in order: it inflates the layout, takes
 * the context, measures the screen and wires listeners, then reads the arguments packed by
 * newInstance and fills the views. Highlight offsets parsed from span tags are kept in fields so a
 * pre-draw listener can reapply them once the text is ellipsized. The OptionInterface gets a
 * bottom space value after a short delay, and again whenever a URL is opened.
 */
package net.sytador.common.newweb;

import app.databinding.MultiLayoutBinding;

import adapter.CartResultAdapter;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import javax.inject.Inject;

import app.util2.AppUtils;
import app.util2.ConfigManager;

import logging.Logger;

import analytics2.AnalyticsLogger;

import net.sytador.common.data.models.option.OptionCartResultData;
import net.sytador.common.views.option.OptionInterface;

public class WebviewCartResultFragment extends Hilt_WebviewCartResultFragment implements View.OnClickListener {

    private Context context;
    private AppCompatActivity activity;
    private MultiLayoutBinding binding;

    private OptionCartResultData cartResultData;
    private ArrayList goodsList = new ArrayList<>();

    private CartResultAdapter adapter;
    private int screenHeight;
    private OptionInterface optionInterface;
    private int bottomSpace;
    /**
     * Character offsets of the highlighted segments in the tag-free subtitle, matched by index;
     * both stay null when the subtitle is empty.
     */
    private ArrayList spanStarts, spanEnds;

    @Inject
    AnalyticsLogger tracker;
    private int itemCount = 0;

    public WebviewCartResultFragment() {
    }

    private void init() {
        // Must run before initView and bindCartResult, which use this context for the layout
        // manager and colors.
        context = binding.getRoot().getContext();
    }

    private void initView() {
        if (activity == null) {
            activity = (AppCompatActivity) getActivity();
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point pt_screen = new Point();
        display.getSize(pt_screen);
        screenHeight = pt_screen.y;

        binding.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        binding.frame.setOnClickListener(this);
        binding.emptyLayout.setOnClickListener(this);
        // A no-op listener still makes the loading layout clickable, so taps on it are consumed
        // instead of reaching views beneath.
        binding.loadingLayout.setOnClickListener(WebviewCartResultFragment::onEmptyClick);

        // Runs once on the first draw, after bindCartResult has set the subtitle, to drop
        // highlights that fall in the ellipsized part.
        binding.subtitleText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (AppUtils.isTextEllipsized(binding.subtitleText)) {
                    for(int i = 0; i < spanStarts.size(); i++) {
                        // The first span starting at or past the ellipsis position is cut off. If
                        // the laid-out text holds no ellipsis, indexOf gives -1, the first span
                        // already matches, and no highlight is kept.
                        if(((int)spanStarts.get(i)) >= binding.subtitleText.getLayout().getText().toString().indexOf("…")){
                            // Rebuilding from the plain laid-out string drops all earlier spans,
                            // so only the spans before index i are put back.
                            String charSequence = binding.subtitleText.getLayout().getText().toString();

                            try {
                                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(charSequence);

                                for(int j = 0; j < i; j++){
                                    spanBuilder.setSpan(
                                            new ForegroundColorSpan(context.getResources().getColor(2131099776)),
                                            (int)spanStarts.get(j),
                                            (int)spanEnds.get(j),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                binding.subtitleText.setText(spanBuilder);
                            } catch (Exception e) {
                                binding.subtitleText.setText(charSequence);
                            }
                            break;
                        }
                    }
                }

                // Removing the listener makes this a one-time pass; returning true lets the draw
                // go ahead.
                binding.subtitleText.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    private void bindCartResult() {
        try {
            cartResultData = (OptionCartResultData) getArguments().getSerializable("cartResultList");
            goodsList = cartResultData.getAfter_goods_list();
            optionInterface = getArguments().getParcelable("interface");

            binding.titleText.setText(cartResultData.getTitle());

            // Calling equalsIgnoreCase on the literal keeps a null subtitle from throwing before
            // the null check; an empty or null subtitle hides the footer.
            if(!"".equalsIgnoreCase(cartResultData.getTitle_sub()) && cartResultData.getTitle_sub() != null) {
                binding.footer.setVisibility(View.VISIBLE);

                spanStarts = new ArrayList();
                spanEnds = new ArrayList();
                String temp = cartResultData.getTitle_sub();

                // Records the index of every opening tag; advancing fromIndex past each match
                // keeps the loop from finding the same tag again.
                for (int fromIndex = 0; (fromIndex = temp.indexOf("<span>", fromIndex)) >= 0; fromIndex++) {
                    spanStarts.add(fromIndex);
                }

                for (int fromIndex = 0; (fromIndex = temp.indexOf("</span>", fromIndex)) >= 0; fromIndex++) {
                    spanEnds.add(fromIndex);
                }

                // strip the '<span>' and '</span>' tags
                temp = temp.replace("<span>", "").replace("</span>", "");

                // Shifts tag offsets to positions in the stripped text. Each full tag pair before
                // span i removes 13 characters, and an end offset also loses its own 6-character
                // opening tag. For 'a<span>bc</span>d<span>e</span>', starts 1,17 and ends 9,24
                // become 1,4 and 3,5, which mark 'bc' and 'e' in 'abcde'.
                for(int i = 0; i < spanStarts.size(); i++) {
                    if(i == 0){
                        spanEnds.set(0, (int)spanEnds.get(0) - 6);
                    } else {
                        spanStarts.set(i, (int)spanStarts.get(i) - (i * 13));
                        spanEnds.set(i, (int)spanEnds.get(i) - ((i * 13) + 6));
                    }
                }

                // With unbalanced tags a computed range can fall outside the text or end before it
                // starts; setSpan then throws, and the stripped text is shown without highlights.
                try {
                    SpannableStringBuilder spannable = new SpannableStringBuilder(temp);

                    for(int i = 0; i < spanStarts.size(); i++) {
                        spannable.setSpan(
                                new ForegroundColorSpan(context.getResources().getColor(2131099776)),
                                (int) spanStarts.get(i),
                                (int) spanEnds.get(i),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    }
                    binding.subtitleText.setText(spannable);
                } catch (Exception e) {
                    binding.subtitleText.setText(temp);
                }
            } else {
                binding.footer.setVisibility(View.GONE);
            }

            // Sits inside the outer try, so missing or malformed arguments skip the list too and
            // leave the views as inflated.
            setupAdapter();
        } catch (Exception e) {}
    }

    private static void onEmptyClick(View view) {}

    public static WebviewCartResultFragment newInstance(OptionCartResultData cartResultData, OptionInterface optionInterface){
        Bundle args = new Bundle();
        args.putSerializable("cartResultList", cartResultData);
        args.putParcelable("interface", optionInterface);

        WebviewCartResultFragment fragment = new WebviewCartResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupAdapter(){
        // The third argument is true only when a non-empty subtitle exists, which matches the
        // footer's visibility.
        adapter = new CartResultAdapter(goodsList, this, (cartResultData != null && cartResultData.getTitle_sub() != null && !cartResultData.getTitle_sub().isEmpty()));
        binding.list.setAdapter(adapter);

        // The delay gives layout a chance to measure loadingLayout, whose height is 0 before
        // layout. Until this runs, openUrl sends a bottomSpace of 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Space left below the loading layout, less a 40 dp margin; any error, such as
                    // a null interface, is swallowed.
                    bottomSpace = screenHeight - binding.loadingLayout.getHeight() - AppUtils.scaleDp(context, 40.0F);
                    optionInterface.deselectOption(bottomSpace);
                } catch (Exception e) {
                }
            }
        }, 100);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onClick(View v) {
        // The cases differ only by view id: one opens the configured home URL, the other the cart
        // result's title URL, and each logs its own event.
        switch (v.getId()){
            case 2131362174 :
                try {
                    String homeUrl = ConfigManager.getInstance().getHomeUrl();
                    openUrl(homeUrl);
                    trackEvent(context, "common_action", context.getString(2131886272));
                } catch (Exception e) {
                    Logger.d(e);
                }
                break;

            case 2131362184 :
                openUrl(cartResultData.getTitle_url());
                trackEvent(context, "common_action", context.getString(2131886274));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MultiLayoutBinding.inflate(inflater, container, false);
        init();
        initView();
        bindCartResult();
        return binding.getRoot();
    }

    public void trackEvent(Context context, String category, String action){
        tracker.logCustomEvent(context, category, action);
    }

    public void openUrl(String url){
        AppUtils.routeUrlSimple(context, url);
        // After routing, the option panel is reloaded with the last computed bottomSpace.
        optionInterface.reloadOption(bottomSpace);
    }
}
