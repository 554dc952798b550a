/*
 * Builds the rows of a warranty list handled by OptionWarrantyFragment. Two factories inflate
 * either a title/subtitle row or a frame row, and each constructor stores only its own binding.
 * bindWarranty works only on the title/subtitle holder: it shows the warranty name and price,
 * hides the title, sets the open or closed background, and reports clicks to the fragment by list
 * position.
 */
package option;

import app.databinding.FrameItemBinding;
import app.databinding.TitleSubtitleBinding2;

import net.sytador.common.R;
import optionitem.WarrantyOptionItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import app.util2.AppUtils;

import net.sytador.common.data.models.option.OptionWarrantyData;
import net.sytador.common.views.option.OptionWarrantyFragment;

public class WarrantyViewHolder extends RecyclerView.ViewHolder {


    /**
     * Only one of these two bindings is set on any holder, depending on which factory created it.
     */
    private TitleSubtitleBinding2 xmBinding;
    private FrameItemBinding lmBinding;

    private Context context;

    private OptionWarrantyData warrantyData;

    private boolean isFirstPos = false;

    private RequestOptions imageOptions = new RequestOptions().placeholder(R.drawable.drawable_placeholder_item);

    private WarrantyViewHolder(ViewGroup parent, TitleSubtitleBinding2 binding) {
        super(binding.getRoot());
        context = parent.getContext();
        xmBinding = binding;
    }

    private WarrantyViewHolder(ViewGroup parent, FrameItemBinding binding) {
        super(binding.getRoot());
        context = parent.getContext();
        lmBinding = binding;
    }


    public static WarrantyViewHolder createWarranty(ViewGroup parent) {
        TitleSubtitleBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_title_subtitle, parent, false);
        final WarrantyViewHolder holder = new WarrantyViewHolder(parent, binding);

        return holder;
    }

    public static WarrantyViewHolder createPlain(ViewGroup parent) {
        FrameItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_frame, parent, false);
        final WarrantyViewHolder holder = new WarrantyViewHolder(parent, binding);

        return holder;
    }


    /**
     * Must only be called on a holder from createWarranty, since only xmBinding is set there.
     */
    public void bindWarranty(ArrayList<WarrantyOptionItem> productItems, final int position, final OptionWarrantyFragment fragment) {
        warrantyData = productItems.get(position).getWarrantyData();

        // A minimum price of 0 or less shows only the display name; a positive price appends " +",
        // the formatted price and the yen sign.
        if (warrantyData.getMin_sell_price() > 0) {
            String price = AppUtils.formatNumberWithCommas(Integer.toString(warrantyData.getMin_sell_price()));

            xmBinding.subtitleView.setText(warrantyData.getDisp_gd_nm() + " +" + price + "円");
        } else {
            xmBinding.subtitleView.setText(warrantyData.getDisp_gd_nm());
        }


        if (warrantyData.isOpen()) {
            xmBinding.container.setBackgroundResource(R.drawable.bg_rounded_top_gray);
        } else {
            xmBinding.container.setBackgroundResource(R.drawable.bg_rounded_top_blue);
        }

        // Only the subtitle is shown in this list, so the title view is hidden on every bind.
        xmBinding.titleView.setVisibility(View.GONE);

        // The click reports the position passed to this bind call, captured by the listener.
        xmBinding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.selectItem(position);
            }
        });
    }

    public void recycle() {

    }
}
