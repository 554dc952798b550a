/*
 * Shows a list of warranty options and reports the chosen one to the hosting shopping web screen.
 * newInstance stores an OptionInterface in the arguments, and onCreateView inflates the layout,
 * records the screen size and reads that listener back. setWarrantyData needs the view to exist,
 * because it uses the binding, context and view model. It builds the rows through
 * OptionWarrantyViewModel, asks the listener to size the sheet and fills the RecyclerView.
 * selectItem then marks one row open and hands its product number, name and minimum price to the
 * host activity.
 */
package net.sytador.common.views.option;

import app.databinding.LoadingListBinding;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import adapters.WarrantyOptionAdapter;
import optionitem.WarrantyOptionItem;
import app.util2.AppUtils;
import net.sytador.common.data.models.option.OptionViewData;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.views.option.model.OptionWarrantyViewModel;

/**
 * 옵션 View 의 보증상품 탭을 담당하는 Fragment
 */
public class OptionWarrantyFragment extends Hilt_OptionWarrantyFragment {

    private LoadingListBinding binding;
    private OptionInterface listener;
    private WarrantyOptionAdapter adapter;
    private AppCompatActivity activity;
    private Context context;

    private OptionViewData optionViewData;
    /**
     * Rows built by the view model; selectItem casts every entry to WarrantyOptionItem and indexes
     * it by position, so setWarrantyData must fill it first.
     */
    private ArrayList items;
    private OptionWarrantyViewModel viewModel;

    /**
     * Raw warranty data, used to count grid rows in updateSheetHeight; a null argument is replaced
     * by an empty list.
     */
    private ArrayList warrantyList = new ArrayList<>();
    private ArrayList cachedList = new ArrayList<>();

    private int screenHeight;
    private int screenWidth;

    // Lifecycle --------------------------------------------------------------------------------------------------------

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an AppCompatActivity host is kept here; initView falls back to getActivity() when
        // the attach context was anything else.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoadingListBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(OptionWarrantyViewModel.class);

        init();
        initView();
        loadArguments();

        return binding.getRoot();
    }

    private void init() {
        context = binding.getRoot().getContext();
    }

    private void initView() {
        if (activity == null) {
            activity = (AppCompatActivity) getActivity();
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenHeight = size.y;
        screenWidth = size.x;

        binding.emptyText.setOnClickListener(this::onWarrantyClick);
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void loadArguments() {
        try {
            // The listener is present only when the fragment was built through newInstance; any
            // failure leaves it null, and both the empty-text click and updateSheetHeight call it.
            listener = getArguments().getParcelable("interface");
        } catch (Exception e) {
            // pass
        }

        optionViewData = new OptionViewData();
    }

    // Event

    private void onWarrantyClick(View view) {
        listener.selectOption(0);
    }

    // Wiring

    public static OptionWarrantyFragment newInstance(OptionInterface listener) {
        Bundle args = new Bundle();
        args.putParcelable("interface", listener);

        OptionWarrantyFragment fragment = new OptionWarrantyFragment();
        fragment.setArguments(args);

        return fragment;
    }

    // Export -----------------------------------------------------------------------------------------------------

    public void setWarrantyData(ArrayList warrantyData) {
        optionViewData.setWarrantyDataArrayList(warrantyData);
        warrantyList = warrantyData != null ? warrantyData : new ArrayList<>();
        items = viewModel.buildWarrantyItems(context, optionViewData, 0, false);
        refreshAdapter();
    }

    public void selectItem(int position) {
        // Only one row is open at a time: every row is closed first, then the chosen one is
        // opened.
        for (int i = 0; i < items.size(); i++) {
            ((WarrantyOptionItem) items.get(i)).getWarrantyData().setOpen(false);
        }
        ((WarrantyOptionItem) items.get(position)).getWarrantyData().setOpen(true);

        // Row 0 clears the host's selected warranty, and any other row passes its product number,
        // display name and minimum sell price; both branches need a ShoppingWebActivity host.
        if (position == 0) {
            ((ShoppingWebActivity) activity).clearSelectedWarranty();
        } else {
            ((ShoppingWebActivity) activity).selectWarrantyOption(((WarrantyOptionItem) items.get(position)).getWarrantyData().getRel_gd_no(), ((WarrantyOptionItem) items.get(position)).getWarrantyData().getDisp_gd_nm(),
                    ((WarrantyOptionItem) items.get(position)).getWarrantyData().getMin_sell_price());
        }

        adapter.notifyDataSetChanged();
    }

    // View Helper ------------------------------------------------------------------------------------------------------

    private void refreshAdapter() {

        updateSheetHeight();
        showList();

        // The adapter is built once, with the item list of the first call; later calls only notify
        // it.
        if (adapter == null) {
            adapter = new WarrantyOptionAdapter((AppCompatActivity) getActivity(), items, this);
            binding.list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void updateSheetHeight() {
        // Rows hold three cards, so the row count is the size divided by three, rounded up: 7
        // entries give 7/3 = 2, plus 1 for the remainder, so 3 rows.
        int listSize = warrantyList.size() / 3;
        if (warrantyList.size() % 3 > 0) {
            listSize = listSize + 1;
        }
        // Each row is a third of the width left after 36dp, plus a 3dp gap; if scaleDp(36) gave
        // 108 on a 1080-wide screen, a row would be 324 plus scaleDp(3).
        int listHeight = listSize * (((screenWidth - AppUtils.scaleDp(context, 36.0F)) / 3) + AppUtils.scaleDp(context, 3.0F));

        int bottom = AppUtils.scaleDp(context, 74.0F);
        // If the list plus the 74dp bottom area exceeds the screen height minus the status bar
        // plus 50dp, the sheet gets a fixed 40dp plus the status bar. Otherwise it gets the space
        // left above the list, and either value goes to deselectOption.
        if (listHeight + bottom > screenHeight - AppUtils.getStatusBarHeight(getResources()) + AppUtils.scaleDp(context, 50.0F)) {
            int height = AppUtils.scaleDp(context, 40.0F) + AppUtils.getStatusBarHeight(getResources());
            listener.deselectOption(height);
        } else {
            int height = screenHeight - listHeight - AppUtils.scaleDp(context, 74.0F) - AppUtils.getStatusBarHeight(getResources());
            listener.deselectOption(height);
        }
    }

    private void showList() {
        binding.progress.setVisibility(View.GONE);
        binding.list.setVisibility(View.VISIBLE);
    }
}
