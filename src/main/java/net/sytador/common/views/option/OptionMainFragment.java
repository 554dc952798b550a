/*
 * Shows the option list in a two-column grid where every item spans both columns. User actions go
 * to the OptionInterface listener or to the hosting ShoppingWebActivity. onCreateView prepares a
 * 100-entry selectedFlags list, the grid and a snap-to-start scroller, then reads the listener
 * from the arguments. Each setOptionData rebuilds the items from the view model, and updateAdapter
 * then creates or updates the adapter. Action handlers clear needsRefresh so the next unforced
 * update keeps the adapter; an unforced update with the flag still set replaces it.
 */
package net.sytador.common.views.option;

import app.databinding.ProgressListBinding2;

import animator.OptionItemAnimator;
import adapter.OptionMainAdapter;

import analytics2.AnalyticsLogger;
import logging.Logger;
import app.util2.AppUtils;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.sytador.common.data.models.option.OptionViewData;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.views.option.model.OptionMainViewModel;

public class OptionMainFragment extends Hilt_OptionMainFragment {
    AnalyticsLogger shoppingNavigator;

    private ProgressListBinding2 binding;
    private ArrayList items;
    public ArrayList optionList;
    private OptionInterface optionListener;
    private Context context;
    private AppCompatActivity activity;
    private OptionMainAdapter adapter;
    private int screenWidth;
    public static int screenHeight;

    private int selectedPosition;
    private LinearLayoutManager layoutManager;
    private RecyclerView.SmoothScroller smoothScroller;
    private OptionViewData optionData;
    private ArrayList firstItems = new ArrayList();
    private ArrayList secondItems = new ArrayList();
    private ArrayList selectedFlags;
    private OptionMainViewModel viewModel;

    /**
     * Cleared by the action handlers; set back to true by a forced setOptionData or by the
     * in-place update in updateAdapter.
     */
    private boolean needsRefresh = true;
    /**
     * Index just after the last item whose posType is 1 or 2, recomputed on forced updates and
     * passed to updateWithSelection.
     */
    private int lastSelectedIndex = 0;
    /**
     * Index of the first posType 4 item, or 0 when there is none; updateAdapter treats 0 as
     * nothing to notify.
     */
    private int changedIndex = 0;
    private int previousSize;
    private boolean sizeChanged = false;

    private View.OnClickListener noOpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 아무 동작도 하지 않음
        }
    };
    /**
     * Static handoff: a caller sets a target, and the next in-place adapter update scrolls to it
     * and resets this to -1.
     */
    public static int pendingScrollPosition = -1;

    public OptionMainFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProgressListBinding2.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this).get(OptionMainViewModel.class);

        init();
        initView();
        loadInterfaceArgument();
        return binding.getRoot();
    }

    public void init() {
        context = binding.getRoot().getContext();

        adapter = null;
        items = new ArrayList();
        selectedFlags = new ArrayList();

        // Pre-sizes the list so set(index, ...) works without adds; an index of 100 or more would
        // throw IndexOutOfBoundsException.
        for (int i=0; i<100; i++) {
            selectedFlags.add(false);
        }
    }

    private void initView() {
        if (activity==null) { activity = (AppCompatActivity) getActivity();}
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size=new Point();
        display.getSize(size);
        screenHeight=size.y;
        screenWidth=size.x;
        binding.titleText.setOnClickListener(this::onButtonClick);

        // Every position spans both of the two columns, so the grid lays out one item per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context , 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });
        gridLayoutManager.setAutoMeasureEnabled(false);
        binding.list.setLayoutManager(gridLayoutManager);
        binding.list.setHasFixedSize(true);
        binding.list.setNestedScrollingEnabled(true);
        binding.list.setItemAnimator(new OptionItemAnimator());
        binding.list.getItemAnimator().setAddDuration(300);
        binding.list.getItemAnimator().setRemoveDuration(300);

        // The cast holds because GridLayoutManager extends LinearLayoutManager; scrollToPosition
        // drives the snap-to-start scroller through this reference.
        layoutManager = (LinearLayoutManager) binding.list.getLayoutManager();
        smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
    }

    private void loadInterfaceArgument() {
        optionList = new ArrayList();
        // optionList is reset first; a missing or failing read is then swallowed, leaving
        // optionListener null on a fresh fragment.
        try {OptionInterface mainListener=getArguments().getParcelable("interface");
            optionListener=mainListener;
        } catch (Exception e) {}
    }

    private void onButtonClick(View v) {
        optionListener.reloadOption(selectedPosition);
    }

    public static OptionMainFragment newInstance(OptionViewData optionViewData, OptionInterface listener) {
        Bundle args = new Bundle();
        args.putSerializable("optionViewData", optionViewData);
        args.putParcelable("interface", listener);
        OptionMainFragment fragment = new OptionMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onItemClicked(int position) {
        ((ShoppingWebActivity)activity).closeOptionDrawer();
        // The scroll runs 500 ms later on a Handler, after the activity has been asked to close
        // the option drawer.
        scrollToPosition(500, position);

    }

    /** 변형된 옵션 인터페이스 */
    public void onOptionChanged(int position, int level, int clickedNum) {
        // Clearing needsRefresh makes the next unforced setOptionData keep the current adapter and
        // update it in place.
        needsRefresh = false;
        ((ShoppingWebActivity)activity).checkSelectedQty(position, level);
    }

    public void scrollToPosition(int delay, int selectedPosition) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        Handler handlerWeb = new Handler();
        handlerWeb.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The same scroller object is reused on each call, with only its target position
                // changed.
                getSmoothScroller(OptionMainFragment.this).setTargetPosition(selectedPosition);
                getLayoutManager(OptionMainFragment.this).startSmoothScroll(getSmoothScroller(OptionMainFragment.this));
            }
        }, delay);
    }
    static LinearLayoutManager getLayoutManager(OptionMainFragment instance) {
        return instance.layoutManager;
    }

    static RecyclerView.SmoothScroller getSmoothScroller(OptionMainFragment instance) {
        return instance.smoothScroller;
    }

    public void selectOptions(int position, int level, int clickedNum ,String optionCodeArray, String optionLabelArray) {
        needsRefresh = false;
        optionListener.changeOption(position,level ,optionCodeArray , optionLabelArray);
    }
    /** 선택된 옵션 인터페이스 */
    public void onItemSelected(int position) {
        optionListener.selectOption(position);

    }

    public void onOptionRemoved(int optionGroupIndex, int optionIndex) {
        needsRefresh = false;
        // Marks optionIndex as unselected before telling the listener to remove the whole group at
        // optionGroupIndex.
        selectedFlags.set(optionIndex,false);
        optionListener.removeOption(optionGroupIndex);
    }

    /** clear 인터페이스 */
    public void onClearSelection() {
        needsRefresh = false;
        ((ShoppingWebActivity)activity).clearSelectedWarranty();
    }

    public void showMessageAndReset(String message) {
        AppUtils.routeUrlSimple(context,message);
        optionListener.reloadOption(selectedPosition);
    }

    public void openUrl(Context context, String url, String name) {
        shoppingNavigator.logCustomEvent(context, url, name);
    }

    public void setOptionData(OptionViewData optionViewData, boolean isForceSetOptionData) {
        optionData = optionViewData;

        if(items == null){
            init();
        }

        optionList.clear();

        // The old count is kept for comparison; for example, 5 items before and 6 after sets
        // sizeChanged to true.
        previousSize = items.size();

        items = viewModel.buildDisplayItems(optionData, selectedFlags);

        if (previousSize == items.size()) {
            sizeChanged = false;
        } else {
            sizeChanged = true;
        }

        // Forced updates and updates that follow a user action keep the adapter; only an unforced
        // update with needsRefresh still true drops it, so updateAdapter builds a new one.
        if (isForceSetOptionData || !needsRefresh) {
            if (isForceSetOptionData) {
                needsRefresh = true;
                lastSelectedIndex = 0;

                // Example: posTypes [1, 2, 3, 4] give lastSelectedIndex 2, one past the posType 2
                // item at index 1, and changedIndex 3, where the loop stops.
                for (int i = 0; i < items.size(); i++) {
                    // posType 체크
                    if (1 == ((OptionViewData.SelectedOptionData)items.get(i)).getPosType() || 2 == ((OptionViewData.SelectedOptionData)items.get(i)).getPosType()){
                        lastSelectedIndex = i + 1;
                    }

                    // posType 4 인 아이템 찾기
                    if (4 == ((OptionViewData.SelectedOptionData)items.get(i)).getPosType()){
                        changedIndex = i;
                        break;
                    } else {
                        changedIndex = 0;
                    }
                }

                try {
                    // Clears the flag of the first selected option; an empty list or missing data
                    // throws, and the exception is only logged.
                    selectedFlags.set(optionData.getMultiOptionData().getSelectedOptionList().get(0).getIndex(),false);
                } catch (Exception e) {
                    Logger.d(e);
                }
            }

        } else {
            adapter = null;
        }
        updateAdapter();
    }

    private void updateAdapter() {
        showRecyclerView();
        // With no adapter, one is built. A kept adapter after a user action re-arms the flag and
        // updates, scrolling if pendingScrollPosition is set. Otherwise a forced update refreshes
        // the adapter, passing lastSelectedIndex when the size changed.
        if (adapter == null || !needsRefresh) {
            if (adapter == null) {
                adapter = new OptionMainAdapter((AppCompatActivity) getActivity(), items, selectedFlags, this);

                binding.list.setAdapter(adapter);

            } else {
                needsRefresh = true;
                if (pendingScrollPosition != -1) {
                    adapter.updateWithScroll(items, pendingScrollPosition);
                    pendingScrollPosition = -1;  // 사용 후 초기화
                }else{
                    adapter.update(items);
                }
            }
        } else {
            if (sizeChanged) {
                adapter.updateWithSelection(items, lastSelectedIndex);
            } else {
                adapter.update(items);
            }
            // A changedIndex of 0 means no posType 4 item was found, so no extra notify is sent.
            if (changedIndex != 0) {
                adapter.notifyItemChanged(changedIndex);
            }

        }
    }

    private void showRecyclerView() {
        binding.progressBar.setVisibility(View.GONE);
        binding.list.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
