/*
 * Shows a fixed-size, focusable popup whose content is the data-bound text_item layout backed by a
 * ModuleViewModel. Construction sizes the window and binds the view model. When the context
 * resolves to a FragmentActivity, it also observes the view model's section LiveData so that any
 * emission closes the popup. setDisplayText fills in the title afterwards.
 */
package net.sytador.common.module.view;

import app.databinding.TextItemBinding;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.util2.AppUtils;

import net.sytador.common.R;
import net.sytador.common.module.viewmodel.ModuleViewModel;

import app.context.ContextUtils;

public class ModuleInfoPopup extends PopupWindow {

    private ModuleViewModel viewModel;
    private TextItemBinding binding;


    public ModuleInfoPopup(Context context, ModuleViewModel viewModel_) {
        super(context);
        viewModel = viewModel_;
        setupView(context);
    }

    private void setupView(Context context) {
        // Sizes are converted from dp, so the window is 126 by 228 dp on any screen density.
        setWidth(AppUtils.dpToPxContext(context, 126.0F));
        setHeight(AppUtils.dpToPxContext(context, 228.0F));
        setFocusable(true);
        // A non-null background, together with outside-touchable, lets touches outside the window
        // close it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.text_item, null, false);
        binding.setViewModel(viewModel);
        setContentView(binding.getRoot());

        // Failures while resolving the activity or registering the observer are only logged. The
        // popup still works, but it will not close on LiveData changes.
        try {
            // Close the popup whenever the view model signals a change
            if (ContextUtils.getActivity(context) instanceof FragmentActivity) {
                viewModel.getSectionLiveData().observe((FragmentActivity) ContextUtils.getActivity(context), value -> {
                    onSelectionChanged(value);
                });
            }
        } catch (Exception e) {
            logging.Logger.d(e);
        }
    }

    /**
     * The emitted value is ignored, so every emission dismisses the popup.
     */
    private void onSelectionChanged(Boolean value) {
        dismiss();
    }

    public void setDisplayText(String title) {
        binding.setTitle(title);
        // Applies the new title right away instead of at the next frame.
        binding.executePendingBindings();
    }
}
