/*
 * Shows the home time-sale section: a grid of goods with a countdown title fed by a shared
 * TimeSaleTimer. create picks a MainRecyclerBinding on tablets and a MainListBinding2 on phones,
 * and each binding type has its own constructor and text setter. bindData hands the goods to the
 * adapter and subscribes the tick listener, and releaseOnRecycled unsubscribes it.
 */
package home.holders;

import adapter4.GoodsGridAdapter;

import app.databinding.MainListBinding2;
import app.databinding.MainRecyclerBinding;

import app.util2.AppUtils;
import app.util3.ConfigUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.List;

import net.sytador.common.R;
import net.sytador.common.main.TimeSale.TimeSaleTimer;
import net.sytador.common.main.home.HomeItemDecoration;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.main.viewmodel.MainViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

public class TimeSaleViewHolder extends BaseViewHolder {
    private Context context;
    private GoodsGridAdapter adapter;
    private TimeSaleTimer timeSaleModel;
    /**
     * Built once per holder and reused, so removeListener gets the same instance that addListener
     * registered.
     */
    private TimeSaleTimer.TickListener observer;

    private MainListBinding2 binding;

    private TimeSaleViewHolder(MainListBinding2 binding, ClickViewModel vm, MainViewModel mainViewModel, WishViewModel wishViewModel, TimeSaleTimer timeSaleCacheModel, String pageName) {
        super(binding.getRoot());
        context = binding.getRoot().getContext();
        adapter = new GoodsGridAdapter(context, vm, wishViewModel, pageName);
        // The inner grid takes no part in nested scrolling with the outer list, and
        // setHasFixedSize lets it skip resizing when adapter contents change.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new HomeItemDecoration(context));
        binding.setMainViewModel(mainViewModel);

        String urlStr = "shopapp://GetSectionPageTimeSale";
        binding.setTitle(urlStr);

        this.timeSaleModel = timeSaleCacheModel;
        // Each tick's text is written into this binding's titleText.
        observer = timerText -> setTimerText(binding, timerText);

        this.binding = binding;
    }

    private static void setTimerText(MainRecyclerBinding binding, String timerText) {
        // The timer's "0" tick is shown as a zeroed clock, "00 : 00 : 00"; any other text is shown
        // as it arrives.
        if ("0".equals(timerText)) {
            binding.titleText.setText("00 : 00 : 00");
        } else {
            binding.titleText.setText(timerText);
        }
    }

    public static TimeSaleViewHolder create(ViewGroup viewGroup, ClickViewModel vm, MainViewModel mainViewModel, WishViewModel wishViewModel, TimeSaleTimer timeSaleCacheModel, String pageName) {
        if (ConfigUtils.isTablet(viewGroup.getContext())) {
            MainRecyclerBinding binding = MainRecyclerBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new TimeSaleViewHolder(binding, vm, mainViewModel, wishViewModel, timeSaleCacheModel, pageName);
        } else {
            MainListBinding2 binding = MainListBinding2.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new TimeSaleViewHolder(binding, vm, mainViewModel, wishViewModel, timeSaleCacheModel, pageName);
        }
    }

    private static void setTimerText(MainListBinding2 binding, String timerText) {
        if ("0".equals(timerText)) {
            binding.titleText.setText("00 : 00 : 00");
        } else {
            binding.titleText.setText(timerText);
        }
    }

    @Override
    public void bindData(Object data) {
        // The raw List cast selects the List overload instead of calling this method again.
        bindData((List) data);
    }

    @Override
    public void releaseOnRecycled() {
        super.releaseOnRecycled();
        timeSaleModel.removeListener(observer);
    }

    public void bindData(List goods) {
        // Null or empty goods on phones pin the grid at 500 dp, scaled for the device. It returns
        // before the adapter or timer is touched, so no listener is added.
        if (goods == null || goods.isEmpty()) {
            if (!ConfigUtils.isTablet(itemView.getContext())) {
                ConstraintSet set = new ConstraintSet();
                set.clone((ConstraintLayout) binding.getRoot());
                set.constrainHeight(binding.recyclerView.getId(), AppUtils.scaleDp(context, 500.0F));
                set.applyTo((ConstraintLayout) binding.getRoot());
            }
            return;
        }

        // Non-empty goods restore a wrap-content height, undoing the fixed height an earlier empty
        // bind set.
        if (!ConfigUtils.isTablet(itemView.getContext())) {
            ConstraintSet set = new ConstraintSet();
            set.clone((ConstraintLayout) binding.getRoot());
            set.constrainHeight(binding.recyclerView.getId(), ConstraintSet.WRAP_CONTENT);
            set.applyTo((ConstraintLayout) binding.getRoot());
        }

        adapter.setList(goods);
        // Subscribed only after the adapter holds the list.
        timeSaleModel.addListener(observer);
    }

    /**
     * Tablet constructor. It leaves the binding field unassigned, and bindData reads that field
     * only in its phone-only branches; it also shows titleText and uses the default time-sale text
     * as the section title.
     */
    private TimeSaleViewHolder(MainRecyclerBinding binding, ClickViewModel vm, MainViewModel mainViewModel, WishViewModel wishViewModel, TimeSaleTimer timeSaleCacheModel, String pageName) {
        super(binding.getRoot());
        context = binding.getRoot().getContext();
        adapter = new GoodsGridAdapter(context, vm, wishViewModel, pageName);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new HomeItemDecoration(context));
        binding.setViewModel(mainViewModel);

        String urlStr = "shopapp://GetSectionPageTimeSale";
        binding.setSectionSubtitle(urlStr);
        binding.setSectionTitle(itemView.getContext().getString(R.string.default_time_sale_text));

        this.timeSaleModel = timeSaleCacheModel;

        binding.titleText.setVisibility(View.VISIBLE);
        observer = timerText -> setTimerText(binding, timerText);
    }
}
