/*
 * Header bar for search result screens, built from a data-binding layout that receives this view,
 * the badge data and the shared ConfigManager. Titles go through an observable Spanned field:
 * setTitle applies a title at once unless a title animation runs, in which case the text waits for
 * onTitleAnimationEnd. setListeners supplies the analytics logger and view model factory, and
 * openSearch needs the logger set whenever the view model's category field is true. setViewModel
 * keeps only view models for one search API, and setViewType picks which header buttons show.
 */
package net.sytador.common.views;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsEventBuilder;
import app.util2.AppUtils;
import app.util2.ConfigManager;
import app.context.ContextUtils;
import app.databinding.SearchResultHeaderBindingBase;
import app.dialog.DialogListener;
import analytics2.AnalyticsLogger;
import net.sytador.common.R;
import net.sytador.common.jsonentity.BadgeCountData;
import net.sytador.common.searchresult.ModuleBaseActivity;
import net.sytador.common.searchresult.SearchViewModel;

public class SearchHeaderView extends InjectedSearchConstraintLayout {

    /**
     * Kept from the constructor; openSearch uses it for the dialog and the preference write.
     */
    private Context context;
    private AnalyticsLogger actionListener;
    public SearchResultHeaderBindingBase binding;

    private ViewModelProvider.Factory viewModelFactory;
    private SearchViewModel viewModel;

    /**
     * Package-visible; initView passes it to the binding while it is still null, because initView
     * runs from the constructor.
     */
    BadgeCountData badgeCount;

    /**
     * Read by the layout through getTitle; holds the parsed HTML title.
     */
    private ObservableField titleField = new ObservableField();

    /**
     * titleView width taken when an animation starts, used to place the next-title copy.
     */
    private int titleWidth;
    /**
     * Set by setTitle and cleared at animation start; if true when the animation ends, the
     * animated copies are emptied.
     */
    private boolean titleChanged = false;
    /**
     * Milliseconds for each of the three title animations.
     */
    private int animationDuration = 200;
    /**
     * True from showTitleWithAnimation until onTitleAnimationEnd; while true, setTitle only stores
     * the text.
     */
    private boolean animating = false;
    /**
     * Set true during inflation and changed by setViewType.
     */
    private ObservableBoolean flagVisible = new ObservableBoolean();
    private String titleText;

    public SearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // The binding is created only when the inflater service is found.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        flagVisible.set(true);
        if (layoutInflater != null) {
            binding = SearchResultHeaderBindingBase.inflate(layoutInflater, this, true);
            binding.setHeaderView(this);
            binding.setCartBadgeData(badgeCount);
            binding.setFilterOptions(ConfigManager.getInstance());
        }
        // The menu button only opens menuView's overflow menu.
        binding.menuButton.setOnClickListener(this::onViewClick);
    }

    private void onViewClick(View view) {
        binding.menuView.showOverflowMenu();
    }

    /**
     * Applies whatever title setTitle stored last, so a title that arrived mid-animation is shown
     * once motion stops.
     */
    private void onTitleAnimationEnd() {
        animating = false;
        titleField.set(Html.fromHtml(titleText));
        // Only when setTitle ran after this animation started are the animated copies emptied and
        // titleView moved back.
        if (titleChanged) {
            binding.animatedTitleView.setText("");
            binding.animatedNextTitleView.setText("");
            binding.subTitleView.setText("");
            binding.titleView.setTranslationX(0);
        }
        animationDone = true;
    }

    /**
     * False from the start of showTitleWithAnimation until its end action runs.
     */
    public boolean animationDone = false;

    public ProgressBar getHeaderProgress() {
        return binding.headerProgress;
    }

    /**
     * True when tagView is visible.
     */
    public boolean getTagView() {
        return binding.tagView.getVisibility() == View.VISIBLE;
    }

    public ObservableField<Spanned> getTitle() {
        return titleField;
    }

    public TextView getTitleView() {
        return binding.titleView;
    }

    public void hideBadge() {
        binding.badgeView.setVisibility(View.GONE);
    }

    public void goBack() {
        // The event label ends with the logger's screen category; logging is skipped without a
        // logger, but the back press always happens.
        if (actionListener != null) {
            actionListener.logCustomEvent(getContext(), "common_action", "top_back_" + actionListener.getScreenCategory());
        }
        ContextUtils.findActivity(getContext()).onBackPressed();
    }

    public void openSearch(String pageInfo, String dimensionId) {
        // Unboxes the category field, so a null value there throws; with no view model only the
        // tooltip flag changes.
        if (viewModel != null && (Boolean) viewModel.getCategoryField().get()) {
            // The current titleView text goes to the dialog, and its visibility changes and
            // dismissal are reported back to the view model.
            AppUtils.showDialogWithTabsAndListener(context, this, null, "search", binding.titleView.getText().toString(), null, viewModelFactory, new DialogListener() {
                @Override
                public void onVisibilityChanged(boolean val) {
                    viewModel.showAnyDialog(false, val);
                }

                @Override
                public void onDismiss() {
                    viewModel.showAnyDialog(false, false);
                }
            });
            // Marks a dialog as shown right after opening it.
            viewModel.showAnyDialog(true, false);
            String pageName = "sub";
            // The page name is search_result only when the hosting activity is a
            // ModuleBaseActivity whose current API is GetSectionSearchPage; otherwise it stays
            // sub.
            if ((ContextUtils.findActivity(getContext()) instanceof ModuleBaseActivity)) {
                if ("GetSectionSearchPage".equals(((ModuleBaseActivity) ContextUtils.findActivity(getContext())).getCurrentApiName())) {
                    pageName = "search_result";
                }
            }
            actionListener.sendGaEvent(AnalyticsEventBuilder.buildSearchClickEvent(pageName, "qoo10"), "");
        }
        // Cleared on every call, even when no dialog opens.
        AppUtils.setPrefBoolean(context, "filter_tooltip", false);
    }

    public void setFellowingYN(String fellowingYN) {
        // Null or empty leaves the follow button as it is; "Y" picks the s2 icon and any other
        // value the n2 icon.
        if (!TextUtils.isEmpty(fellowingYN)) {
            binding.followButton.setVisibility(View.VISIBLE);
            if ("Y".equals(fellowingYN)) {
                binding.followButton.setImageResource(R.drawable.icon_btn_top_follow_s2);
            } else {
                binding.followButton.setImageResource(R.drawable.icon_btn_top_follow_n2);
            }
        }
    }

    public void setJsExecuteListener(JsExecuteListener listener) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the badge reference when the view leaves the window.
        if (badgeCount != null) {
            badgeCount = null;
        }
    }

    /**
     * Supplies the logger used by goBack, openSearch and setTitle, and the factory handed to the
     * search dialog.
     */
    public void setListeners(AnalyticsLogger actionListener, ViewModelProvider.Factory viewModelFactory) {
        this.actionListener = actionListener;
        this.viewModelFactory = viewModelFactory;
    }

    public interface JsExecuteListener {
    }

    /**
     * title must not be null. The TitleTagChange marker is stripped before HTML parsing. While
     * animating, the text is only stored, and onTitleAnimationEnd applies it.
     */
    public void setTitle(String title) {
        titleChanged = true;
        titleText = title.replace("TitleTagChange", "");
        if (!animating) {
            titleField.set(Html.fromHtml(titleText));
            // Empties the animated copies and undoes the shift a previous animation left on
            // titleView.
            binding.subTitleView.setText("");
            binding.animatedTitleView.setText("");
            binding.animatedNextTitleView.setText("");
            binding.subTitleView.setText("");
            binding.titleView.setTranslationX(0);
        }

        // With a view model held, rebinds it, passes the logger as filter state and hides the
        // badge.
        if (viewModel != null) {
            binding.setViewModel(viewModel);
            binding.setFilterState(actionListener);
            hideBadge();
        }
        // Applies pending binding changes now instead of on the next frame.
        binding.executePendingBindings();
    }

    /**
     * Only view models whose apiName is GetSectionSearchPage are kept, and others are
     * ignored. apiName must not be null.
     */
    public void setViewModel(SearchViewModel viewModel) {
        if(viewModel.apiName.equals("GetSectionSearchPage")) {
            this.viewModel = viewModel;
            // binding is null only when inflation was skipped.
            if (this.binding != null) {
                binding.setViewModel(viewModel);
            }
        }
    }

    public void setViewType(String viewType) {
        // Comparisons ignore case, and a null viewType matches nothing and falls to the last
        // branch; "P" shows only the back button among the four.
        if ("P".equalsIgnoreCase(viewType)) {
            flagVisible.set(false);
            binding.backButton.setVisibility(View.VISIBLE);
            binding.followButton.setVisibility(View.GONE);
            binding.optionButton.setVisibility(View.GONE);
            binding.rightButton.setVisibility(View.GONE);
        } else if ("C".equalsIgnoreCase(viewType)) {
            // "C" shows only the right button.
            binding.backButton.setVisibility(View.GONE);
            binding.followButton.setVisibility(View.GONE);
            binding.optionButton.setVisibility(View.GONE);
            flagVisible.set(true);
            binding.rightButton.setVisibility(View.VISIBLE);
        } else if ("C".equalsIgnoreCase(viewType)) {
            binding.backButton.setVisibility(View.VISIBLE);
        } else {
            // Every other type starts with back and right shown, then adjusts per type.
            binding.backButton.setVisibility(View.VISIBLE);
            binding.rightButton.setVisibility(View.VISIBLE);
            if ("Goods".equalsIgnoreCase(viewType)) {
                binding.optionButton.setVisibility(View.VISIBLE);
                flagVisible.set(true);
            } else if ("Popup".equalsIgnoreCase(viewType)) {
                // Popup hides all four buttons.
                binding.backButton.setVisibility(View.GONE);
                binding.followButton.setVisibility(View.GONE);
                binding.optionButton.setVisibility(View.GONE);
                flagVisible.set(false);
                binding.rightButton.setVisibility(View.GONE);
            } else if ("Cart".equalsIgnoreCase(viewType)) {
                flagVisible.set(false);
                binding.followButton.setVisibility(View.GONE);
                binding.optionButton.setVisibility(View.GONE);
            } else {
                // Any unlisted type hides follow and option and leaves back and right shown.
                binding.followButton.setVisibility(View.GONE);
                binding.optionButton.setVisibility(View.GONE);
                flagVisible.set(true);
            }
        }
    }

    /**
     * Setting animating makes setTitle defer. Both animated copies rise by twice the container
     * height while titleView shifts right by margin. The titleView animation calls onTitleAnimationEnd
     * when it finishes.
     */
    public void showTitleWithAnimation(String title, String previousTitle, String nextTitle, float currentTitleX, int margin) {
        binding.badgeView.setVisibility(View.VISIBLE);
        animationDone = false;
        // Captured before titleView moves, so it is the unshifted width.
        titleWidth = binding.titleView.getWidth();
        animating = true;
        titleChanged = false;
        binding.animatedTitleView.setText(title);
        binding.animatedNextTitleView.setText(nextTitle);

        binding.animatedTitleView.setTranslationX(currentTitleX);
        binding.animatedTitleView.setTranslationY(0);

        // The next title starts one margin to the right of the current one.
        binding.animatedNextTitleView.setTranslationX(currentTitleX + margin);
        binding.animatedNextTitleView.setTranslationY(0);

        // With a container 40 px high both copies rise to -80 px; the current copy slides to
        // titleView's place inside the container.
        binding.animatedTitleView.animate().translationX(binding.titleContainer.getX() + binding.titleView.getX()).translationY(-(binding.titleContainer.getHeight() * 2))
                .setDuration(animationDuration).start();

        // The next-title copy ends titleWidth plus margin further right, just past the first.
        binding.animatedNextTitleView.animate().translationX(binding.titleContainer.getX() + binding.titleView.getX() + titleWidth + margin).translationY(-(binding.titleContainer.getHeight() * 2))
                .setDuration(animationDuration).start();
        // titleView only shifts by margin; its end action clears animating and applies the stored
        // title.
        binding.titleView.animate().translationX(margin).setDuration(animationDuration).withEndAction(this::onTitleAnimationEnd);
    }

    public void updateImageButton(View view) {
        if (view != binding.followButton) {
            ImageButton optionButton = binding.optionButton;
        }
    }
}
