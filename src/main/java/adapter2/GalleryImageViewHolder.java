/*
 * Binds one square gallery thumbnail in a RecyclerView. bind loads the item's small image into a
 * fixed-size view. A tap opens WebviewGalleryDetailActivity with the whole list and the tapped
 * index, so the detail screen can start at that image and move through the rest.
 */
package adapter2;

import app.databinding.SquareImageBinding;
import com.bumptech.glide.request.RequestOptions;
import app.util2.AppUtils;
import app.util2.ImageLoader;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.sytador.common.jsonentity.ImageData;
import net.sytador.common.newweb.WebviewGalleryDetailActivity;

public class GalleryImageViewHolder extends RecyclerView.ViewHolder {

    private SquareImageBinding binding;
    private View itemView;
    /**
     * Holds only the placeholder; bind replaces it with options that also fix the requested image
     * size.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .placeholder(2131232020);

    private GalleryImageViewHolder(SquareImageBinding imageBinding) {
        super(imageBinding.getRoot());
        binding = imageBinding;
        itemView = imageBinding.getRoot();
    }

    public static GalleryImageViewHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SquareImageBinding binding = SquareImageBinding.inflate(inflater, parent, false);
        return new GalleryImageViewHolder(binding);
    }

    public void onPlaceholder(String error, int position) {

    }

    public void bind(ArrayList<ImageData> list, int position) {

        ImageData item = list.get(position);

        // Rebuilt on every bind. 150 dp is converted to pixels for the view's context, so the
        // requested square size follows the screen density.
        requestOptions = new RequestOptions()
                .placeholder(2131232020)
                .override(
                        AppUtils.dpToPxContext(binding.getRoot().getContext(), 150F),
                        AppUtils.dpToPxContext(binding.getRoot().getContext(), 150F)
                );

        ImageLoader.loadInto(binding.getRoot().getContext(), item.getmImgS(), binding.squareImage, requestOptions);

        binding.squareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(itemView.getContext(), WebviewGalleryDetailActivity.class);
                // The list goes through the Serializable overload of putExtra, so its elements
                // must be serializable when the activity starts. position is the adapter index
                // captured when bind ran.
                intent.putExtra("imageList", list);
                intent.putExtra("position", position);
                itemView.getContext().startActivity(intent);
            }
        });
    }
}
