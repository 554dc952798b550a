/*
 * Shows one QSpecial image tile. The constructor fixes the image width from the display, and
 * bindContents() loads the icon and sizes the height from the image's own dimensions. A tap reads
 * back the action URL and position stored as view tags and sends a logged click through the
 * ClickViewModel. The owner must call setPosition() for the logged position to be right; otherwise
 * 0 is used.
 */
package home.holders;

import app.R;
import app.databinding.ShapeImageBinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import java.util.Map;

import net.sytador.common.domain.models.home.MobileAppContentsVO;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

import app.analytics2.AnalyticsKeys;
import app.util2.ImageLoader;
import app.util2.ImageRequestBuilder;
import app.util2.ImageRequestData;
import app.util2.ImageType;
import app.util3.ConfigUtils;

public class QSpecialItemViewHolder extends BaseViewHolder {

    private final ShapeImageBinding binding;

    public static QSpecialItemViewHolder create(ViewGroup parent, ClickViewModel viewModel) {
        return new QSpecialItemViewHolder(LayoutInflater.from
                (parent.getContext()).inflate(R.layout.simple_image, parent, false), viewModel);
    }

    private QSpecialItemViewHolder(final View view, ClickViewModel viewModel) {
        super(view);

        // The layout is inflated first and bound afterwards, so binding and itemView share the
        // same views.
        this.binding = ShapeImageBinding.bind(itemView);

        View imageView = binding.imageView;

        Resources resources = view.getContext().getResources();
        int margin = resources.getDimensionPixelSize(R.dimen.recycler_margin_m);
        int screenWidth = binding.getRoot().getContext().getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080 px display with a 16 px margin gives 1080 - 32 = 1048 px on a phone and
        // 540 - 32 = 508 px on a tablet.
        int viewWidth = ConfigUtils.isTablet(imageView.getContext()) ? screenWidth / 2 : screenWidth;

        viewWidth -= margin * 2;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = viewWidth;
        imageView.setLayoutParams(params);

        // Placeholder background shown until an image is loaded.
        imageView.setBackgroundResource(ImageLoader.randomPlaceholder());

        view.setOnClickListener(v -> {
            onItemClick(viewModel, v);
        });
    }

    public void setPosition(int position) {
        itemView.setTag(R.id.my_view_holder_position, position);
    }

    private ClickVMEvent createClickEvent(String actionUrl, int position) {
        Map<String, String> log = new ArrayMap<>();
        log.put(AnalyticsKeys.INSTANCE.getCategory(), "app_home_qspecial");
        // The position is used both as the log action and as the suffix of the event label, as in
        // "home_main_qSpecial_3".
        log.put(AnalyticsKeys.INSTANCE.getAction(), Integer.toString(position));

        return new ClickVMEvent(actionUrl, "home_action", "home_main_qSpecial_" + position, "home", log);
    }

    @Override
    public void bindData(Object item) {
        bindContents((MobileAppContentsVO) item);
    }

    public void bindContents(MobileAppContentsVO content) {
        // A null item returns early and leaves the recycled view's previous tag and image in
        // place.
        if (content == null) { return; }

        String url = content.getIconImage();
        // The untyped tag holds the action URL that onItemClick() reads back.
        itemView.setTag(content.getAction());
        if(!TextUtils.isEmpty(url)) {
            ImageRequestData imageRequestData = new ImageRequestBuilder(binding.imageView, url)
                    .setAdultProduct(content.isAdult())
                    .build();
            // The size callback resizes the view height once the real image dimensions are known,
            // separately from the fit load below.
            ImageLoader.loadImageSize(imageRequestData, (width, height) -> {
                adjustHeight(width, height);
            });
            ImageLoader.loadImageFit(imageRequestData);
        } else {
            // Without an icon URL, an empty request with the NORMAL placeholder options is loaded.
            ImageRequestData imageRequestData = new ImageRequestBuilder(binding.imageView, "")
                    .setAdultProduct(content.isAdult())
                    .setRequestOptions(ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL))
                    .build();
            ImageLoader.loadImageFit(imageRequestData);
        }
    }

    // keeps the image's aspect ratio at the fixed view width
    private void adjustHeight(int width, int height) {
        ViewGroup.LayoutParams params = binding.imageView.getLayoutParams();
        // Example: width 1048 and a 600 x 300 image give 1048 * 300 / 600 = 524 px; multiplying
        // first keeps integer division from losing more precision.
        params.height = params.width * height / width;
        binding.imageView.setLayoutParams(params);
    }

    private void onItemClick(ClickViewModel viewModel, View view) {
        String url = view.getTag() != null ? (String) view.getTag() : null;
        // Missing tags fall back to a null URL and position 0.
        int position = view.getTag(R.id.my_view_holder_position) != null ? (int) view.getTag(R.id.my_view_holder_position) : 0;
        viewModel.onClickWithLogInfo(createClickEvent(url, position));
    }
}
