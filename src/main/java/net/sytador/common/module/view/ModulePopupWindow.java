/*
 * A focusable popup, 209 dp wide, showing the module_item2 layout bound to a ModuleViewModel. It
 * closes on an outside touch, on a tap of its root view, or whenever the view model's section
 * LiveData emits. That observer uses the hosting FragmentActivity as lifecycle owner, so it stays
 * registered for the activity's lifetime rather than the popup's.
 */
package net.sytador.common.module.view;

import app.databinding.ModuleItemBinding2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.context.ContextUtils;
import logging.Logger;
import app.util2.AppUtils;

import net.sytador.common.R;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class ModulePopupWindow extends PopupWindow {
    private ModuleViewModel viewModel;
    private ModuleItemBinding2 binding;

    public ModulePopupWindow(Context context, ModuleViewModel viewModel) {
        super(context);

        this.viewModel = viewModel;

        initPopup(context);
    }

    private void initPopup(Context context) {
        setWidth(AppUtils.dpToPxContext(context, 209.0F));
        setFocusable(true);

        //PopupWindow가 바깥쪽 touch event 수신할 수 있게 함
        setBackgroundDrawable(new BitmapDrawable());
        //외부에서 터치시 닫힘.
        setOutsideTouchable(true);

        // Inflated with no parent and bound to the view model before becoming the content view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.module_item2, null, false);
        binding.setModuleViewModel(viewModel);
        setContentView(binding.getRoot());

        binding.root.setOnClickListener(this::onCloseClick);

        try {
            // With a context that does not resolve to a FragmentActivity no observer is added;
            // failures here are logged, not thrown.
            if (ContextUtils.getActivity(context) instanceof FragmentActivity) {
                viewModel.getSectionLiveData().observe((FragmentActivity)ContextUtils.getActivity(context), this::onStateChanged);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Any emitted value closes the popup; the Boolean itself is not read.
     */
    private void onStateChanged(Boolean status) {
        dismiss();
    }
}
