/*
 * Binds one category button: an icon with default and selected states, a selected flag, dividers
 * and an analytics title. bindData records which icon key it wants and loads the icon, either
 * straight from the state-drawable loader's cache or by showing a local default first and swapping
 * in the loaded icon asynchronously. The loader and its disposable come from the hosting activity
 * when it provides one. The button is marked selected when the item's value matches the view
 * model's category text. bindAnalytics reads the bound SectionItem, so it belongs after bindData.
 */
package app.holder;

import app.R;
import app.databinding.SectionItemBinding12;

import io.reactivex.disposables.CompositeDisposable;

import logging.Logger;

import app.context.ContextUtils;

import app.util2.AppUtils;
import app.util2.StateDrawableLoader;

import android.app.Activity;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;


import net.sytador.common.activitys.EventBusActivity;
import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

public class CategoryViewHolder3 extends RecyclerView.ViewHolder {

    private SectionItemBinding12 binding;
    private boolean compact;
    /**
     * The key of the icon this holder currently wants. Asynchronous results are compared against
     * it so that a recycled holder never shows a stale icon.
     */
    private List<String> boundIconKey;
    WeakReference context;

    private CategoryViewHolder3(SectionItemBinding12 binding, ModuleViewModel viewModel, boolean compactView) {
        super(binding.getRoot());
        this.binding = binding;
        binding.setModuleViewModel(viewModel);

        context = new WeakReference<>(itemView.getContext());
        compact = compactView;
    }


    /**
     * Builds the placeholder selector from two local layer drawables, with the selected layer
     * passed for both of the last two states.
     */
    private void applyDefaultDrawable(Activity activity, String value) {
        LayerDrawable drawable = (LayerDrawable) ContextCompat.getDrawable(activity, R.drawable.category_selector_06);
        LayerDrawable selectedDrawable = (LayerDrawable) ContextCompat.getDrawable(activity, R.drawable.category_selector_05);

        StateListDrawable result = AppUtils.buildStateDrawable(drawable, selectedDrawable, selectedDrawable);

        applyDrawable(result, value);
    }


    /**
     * Nothing is loaded without a default URL, and the selected URL falls back to the default one.
     * Items with the same URL pair and page key share a cache entry (the key the loader stores under).
     */
    private void loadIconDrawable(String imageDefault, String imageSelected, String strSize, String value) {
        if (!TextUtils.isEmpty(imageDefault)) {
            String selectedUrl;
            if (!TextUtils.isEmpty(imageSelected)) selectedUrl = imageSelected;
            else selectedUrl = imageDefault;

            try {
                Activity activity = (Activity) ContextUtils.findActivity(itemView);

                StateDrawableLoader iconBitmapLoader = null;
                // List equality compares element by element, so any items with equal default URL,
                // selected URL and size string share one cache entry.
                List<String> cacheKey = Arrays.asList(imageDefault, selectedUrl, strSize);
                boundIconKey = cacheKey;
                // The view model's disposables are replaced by the activity's when the activity
                // supplies a loader, which ties the load to the activity's lifetime.
                CompositeDisposable disposable = binding.getModuleViewModel().getDisposables();
                // ShoppingMainActivity is checked before EventBusActivity. If neither supplies a
                // loader, no drawable is set at all.
                if (activity instanceof ShoppingMainActivity && ((ShoppingMainActivity) activity).getItemIconHelper() != null) {
                    iconBitmapLoader = ((ShoppingMainActivity) activity).getItemIconHelper();
                    disposable = ((ShoppingMainActivity) activity).getCompositeDisposable();
                } else if (activity instanceof EventBusActivity && ((EventBusActivity) activity).getItemIconHelper() != null) {
                    iconBitmapLoader = ((EventBusActivity) activity).getItemIconHelper();
                    disposable = ((EventBusActivity) activity).getCompositeDisposable();
                }

                if (iconBitmapLoader != null) {
                    if (iconBitmapLoader.getCache().containsKey(cacheKey))
                        applyDrawable(iconBitmapLoader.getCache().get(cacheKey), value);
                    else {
                        // Show the default icon until the remote one has loaded
                        applyDefaultDrawable(activity, value);

                        disposable.add(
                                iconBitmapLoader.loadStateDrawable(imageDefault, selectedUrl, strSize)
                                        .subscribe(drawable1 -> {
                                                    // If the holder has been rebound since the load
                                                    // started, boundIconKey differs and the result is
                                                    // ignored.
                                                    if (cacheKey.equals(boundIconKey))
                                                        onDrawableLoaded(value, drawable1);
                                                },
                                                throwable -> Logger.d(throwable)));
                    }
                }
            } catch (Exception e) {
                // Any failure here, including the Activity cast, is only logged, and the button
                // keeps whatever it already showed.
                Logger.d(e);
            }
        } else {
            // An item without a default URL clears every compound drawable on the button.
            binding.moreButton.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Puts the icon above the text. Objects.equals makes the comparison null-safe, so a null value
     * with null category text counts as selected.
     */
    private void applyDrawable(StateListDrawable result, String value) {
        binding.moreButton.setCompoundDrawablesWithIntrinsicBounds(null, result, null, null);
        String current = null;
        if (binding.getModuleViewModel() != null) {
            current = binding.getModuleViewModel().getCategoryText().get();
        }
        Logger.d("drawableTop value: %s, current: %s", value, current);
        binding.moreButton.setSelected(Objects.equals(value, current));
    }

    private void onDrawableLoaded(String value, StateListDrawable drawable) {
        applyDrawable(drawable, value);
    }

    public static CategoryViewHolder3 create(ViewGroup container, ModuleViewModel viewModel, boolean compact) {
        SectionItemBinding12 binding = SectionItemBinding12.inflate(LayoutInflater.from(container.getContext()), container, false);
        return new CategoryViewHolder3(binding, viewModel, compact);
    }

    public void bindAnalytics(AnalyticsDTO analytics) {
        String pageAnalytics = analytics == null ? null : analytics.combinePageAnalytics();
        // Falls back to index 0 when analytics or their index are absent.
        int index = analytics != null && analytics.getIndex() != null ? analytics.getIndex() : 0;

        // The match ignores case. Index 0 gets the fixed "all" title, and otherwise the title is
        // one-based: index 2 gives "furusato_cat_1depth_3_" followed by the item title.
        if ("FurusatoNozei_category".equalsIgnoreCase(pageAnalytics)) {
            binding.setTitle(index == 0 ? "furusato_cat_1depth_1_all" : ("furusato_cat_1depth_" + (index + 1) + "_" + binding.getSectionItem().getTitle()));
        } else {
            // For example "home_4", or "null_0" when analytics are absent.
            binding.setTitle(pageAnalytics + "_" + index);
        }

        binding.executePendingBindings();
    }

    public void bindData(List dataSet, int position) {
        SectionItem categoryItem = (SectionItem) dataSet.get(position);
        // The key is cleared before loading, so loads still pending from the previous binding are
        // discarded. A null item leaves it null.
        boundIconKey = null;

        if (categoryItem != null) {
            // The view model's apiKey is passed as the size argument and becomes part of the cache
            // key.
            loadIconDrawable(categoryItem.getImageDefault(), categoryItem.getImageSelected(), binding.getModuleViewModel().apiKey, categoryItem.getValue());
        }

        binding.setSectionItem(categoryItem);

        // The first position wins for a one-item list. The last item shows top and bottom dividers
        // only when not compact, and in compact mode those dividers keep their previous
        // visibility.
        if (position == 0) {
            if (!compact) {
                binding.leftDivider.setVisibility(View.VISIBLE);
            }
            binding.topDivider.setVisibility(View.GONE);
            binding.bottomDivider.setVisibility(View.GONE);
        } else if (position == dataSet.size() - 1) {
            binding.leftDivider.setVisibility(View.GONE);

            if (!compact) {
                binding.topDivider.setVisibility(View.VISIBLE);
                binding.bottomDivider.setVisibility(View.VISIBLE);
            }
        } else {
            binding.leftDivider.setVisibility(View.GONE);
            binding.topDivider.setVisibility(View.GONE);
            binding.bottomDivider.setVisibility(View.GONE);
        }

        // Compact mode stretches the button layout and zeroes the button margins. This needs the
        // button's parent to be a LinearLayout, and non-compact binding does not restore the
        // change.
        if (compact) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            binding.buttonLayout.setLayoutParams(params);


            LinearLayout.LayoutParams margins = (LinearLayout.LayoutParams) binding.moreButton.getLayoutParams();

            margins.setMargins(0, 0, 0, 0);

            binding.moreButton.setLayoutParams(margins);
        }
    }

}
