/*
 * Shows a coupon tab whose button opens an OptionCouponDialog and whose header passes taps back
 * through an OptionInterface listener. onCreateView inflates the binding, gets the view model,
 * records the screen size from the activity's display and wires the clicks. It then reads the
 * listener from the "interface" argument that newInstance stores.
 */
package net.sytador.common.views.option;

import app.databinding.TabContainerBinding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import net.sytador.common.R;
import net.sytador.common.data.models.option.OptionCouponLayoutData;
import net.sytador.common.views.option.model.OptionCouponViewModel;

public class OptionCouponFragment extends Hilt_OptionCouponFragment implements View.OnClickListener {
    private TabContainerBinding binding;

    private OptionInterface optionListener;
    private Context context;
    private AppCompatActivity activity;
    private ArrayList optionList;
    private boolean hasSelection = false;
    private boolean pendingRemoval = false;
    private int selectedPosition;
    private OptionCouponViewModel viewModel;
    private OptionCouponLayoutData layoutData;

    private int screenWidth;
    private int screenHeight;

    private ArrayList items = new ArrayList<>();


    public OptionCouponFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            // Any Activity context is cast to AppCompatActivity here; initView falls back to
            // getActivity() if this field is still null.
            activity = (AppCompatActivity) context;
        }

    }

    private void init() {
        context = binding.getRoot().getContext();
        optionList = new ArrayList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabContainerBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(OptionCouponViewModel.class);
        // Order matters: init and initView read the binding, so they follow the inflate, and the
        // listener is loaded last from the arguments.
        init();
        initView();
        loadInterfaceArgument();
        return binding.getRoot();
    }


    private void initView() {
        if (activity==null) { activity = (AppCompatActivity) getActivity();}
        Display display =activity.getWindowManager().getDefaultDisplay();
        Point size=new Point();
        display.getSize(size);
        screenHeight=size.y;
        screenWidth=size.x;

        // The fragment itself handles both clicks; onClick tells them apart by view id.
        binding.dialogButton.setOnClickListener(this);
        binding.headerView.setOnClickListener(this);
    }

    private void loadInterfaceArgument() {
        try {
            // If the arguments are absent or the read throws, the exception is discarded and
            // optionListener keeps its previous value, which is null on a fresh fragment.
            OptionInterface mainListener = getArguments().getParcelable("interface");
            optionListener = mainListener;
        }catch (Exception e){}
    }

    public static OptionCouponFragment newInstance(OptionInterface listener) {
        Bundle args = new Bundle();
        args.putParcelable("interface", listener);
        OptionCouponFragment fragment = new OptionCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Forwards straight to the listener, which must already have been loaded from the arguments.
     */
    public void selectPosition(int position) {optionListener.selectOption(position);}

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialogButton) {
            Dialog dialog = new Dialog(activity, R.style.DialogTheme);
            // the coupon dialog sets up its content on the given dialog
            new OptionCouponDialog(activity,dialog,layoutData);
            dialog.show();
        } else if (id == R.id.headerView) {
            // While pendingRemoval is set, a header tap asks the listener to reload
            // selectedPosition; otherwise it selects position 0.
            if (pendingRemoval) {
                optionListener.reloadOption(selectedPosition);
            } else {
                selectPosition(0);
            }
        }
    }


}
