/*
 * Binds a home section title row. It fills text bindings from a HomeTitleVO and sets the row's
 * bottom padding from the title type.
 */
package home.holders;

import app.databinding.MainTextBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import net.sytador.common.R;
import net.sytador.common.domain.models.home.HomeTitleType;
import net.sytador.common.domain.models.home.HomeTitleVO;
import net.sytador.common.main.viewmodel.MainViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

public class HomeTitleViewHolder extends BaseViewHolder {

    private MainTextBinding binding;

    private HomeTitleViewHolder(MainTextBinding binding, MainViewModel mainViewModel) {
        super(binding.getRoot());
        this.binding = binding;

        binding.setMainViewModel(mainViewModel);
        // Starts in the loading state; bindTitle does not change it.
        this.binding.setLoading(true);
    }

    public static HomeTitleViewHolder create(ViewGroup viewGroup, MainViewModel mainViewModel) {
        MainTextBinding binding = MainTextBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new HomeTitleViewHolder(binding, mainViewModel);
    }

    @Override
    public void bindData(Object data) {
        bindTitle((HomeTitleVO) data);
    }

    public void bindTitle(HomeTitleVO model) {
        // The title resource id is turned into text for the price variable, and the URL and log
        // event go to the button-text and message variables.
        binding.setPrice(this.itemView.getContext().getString(model.getTitleResId()));
        String url = model.getUrl();
        binding.setButtonText(url);

        binding.setTitle("home_action");
        String logEvent = model.getLogEvent();
        binding.setMessage(logEvent);
        binding.executePendingBindings();

        int dimension;

        // Normal uses main_middle_padding and ExtraTight uses main_middle_padding_new. Any other
        // type, null included, falls through to main_small_middle_padding.
        if (model.getTitleType() == HomeTitleType.Normal) {
            dimension = R.dimen.main_middle_padding;
        } else if (model.getTitleType() == HomeTitleType.ExtraTight) {
            dimension = R.dimen.main_middle_padding_new;

        } else {
            dimension = R.dimen.main_small_middle_padding;
        }
        int dimensionPixelSize = this.itemView.getResources().getDimensionPixelSize(dimension);

        // Only the bottom padding changes; the other three sides are reread, so their earlier
        // values survive repeated binds.
        this.itemView.setPadding(
                this.itemView.getPaddingLeft(),
                this.itemView.getPaddingTop(),
                this.itemView.getPaddingRight(),
                dimensionPixelSize);
    }

}
