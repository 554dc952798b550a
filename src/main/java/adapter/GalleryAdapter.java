package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter2.GalleryImageViewHolder;

import net.sytador.common.jsonentity.ImageData;

/**
 * The goods image grid of WebviewGalleryFragment: one square thumbnail a row item, which opens the
 * gallery viewer at its image.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryImageViewHolder> {

    private final ArrayList<ImageData> images;

    public GalleryAdapter(ArrayList<ImageData> images) {
        this.images = images;
    }

    @NonNull
    @Override
    public GalleryImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return GalleryImageViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryImageViewHolder holder, int position) {
        holder.bind(images, position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
