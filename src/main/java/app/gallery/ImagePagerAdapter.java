/*
 * Feeds a ViewPager with zoomable ImageViews over a list of images and presents the list as an
 * endlessly repeating sequence. instantiateItem folds each pager position into an image index by
 * modulo and loads that image through ImageLoader. It records the page's PhotoViewAttacher in a
 * two-level map under that index, and destroyItem takes the entry out again. resetNeighborZoom
 * reads the same map to scale pages of the neighbouring indexes back to 1, so a swipe back lands
 * on an unzoomed image.
 */
package app.gallery;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

import com.bumptech.glide.load.engine.GlideException;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;

import app.util2.ImageRequestBuilder;
import app.util2.ImageLoader;

import net.sytador.common.R;
import net.sytador.common.jsonentity.ImageData;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<ImageData> images;
    /**
     * Keyed by image index, which is also the view tag, not by pager position. Each value maps the
     * live page views showing that index to their attachers. destroyItem removes entries by that
     * same tag.
     */
    private HashMap attachers = new HashMap();

    public ImagePagerAdapter(Context context, ArrayList<ImageData> images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Accepts null, and scale 1 returns the image to its unzoomed size.
     */
    private void resetZoom(final PhotoViewAttacher attacher) {
        if (attacher != null)
            attacher.setScale(1f);
    }

    /**
     * Because the page count is endless, several pager positions can show the same index at once,
     * so every attacher in the inner map is reset, not just one.
     */
    private void resetZoomAt(int index) {
        HashMap pages = (HashMap) attachers.get(index);
        if (pages == null)
            return;
        for (Object a : pages.values())
            resetZoom((PhotoViewAttacher) a);
    }

    /**
     * position is an image index here. Neighbour indexes wrap around the image list; those not in
     * the map, or equal to position itself, are skipped.
     */
    public void resetNeighborZoom(int position) {
        // NearBy in Memory
        int size = images.size();
        // Adding size before the modulo keeps the result non-negative. With 5 images and position
        // 0, prev is (0-1+5)%5 = 4 and next is 1.
        int prev = (position - 1 + size) % size;
        int next = (position + 1) % size;
        // With one image both neighbours equal position and nothing is reset. With two images prev
        // and next are the same index, so the second check stops it from being reset twice.
        if (prev != position)
            resetZoomAt(prev);
        if (next != position && next != prev)
            resetZoomAt(next);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem, and its tag holds the image
        // index that keys the outer map.
        View view = (View) object;
        container.removeView(view);
        HashMap pages = (HashMap) attachers.get(view.getTag());
        if (pages != null) {
            // Removing the emptied inner map keeps the outer map limited to indexes that still
            // have live pages.
            pages.remove(view);
            if (pages.isEmpty())
                attachers.remove(view.getTag());
        }
    }

    @Override
    public int getCount() {
        // An effectively endless count means forward swiping never reaches an end, and
        // instantiateItem maps each position back into the image list.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 5 images, position 12 shows image 2. An empty list makes this modulo throw
        // ArithmeticException.
        final int targetPosition = position % images.size();

        ImageView photoView = new ImageView(context);
        // The boxed Integer tag equals the boxed key used below, and that is how destroyItem finds
        // this view's entry.
        photoView.setTag(targetPosition);
        photoView.setBackgroundColor(context.getResources().getColor(R.color.transparent));

        PhotoViewAttacher attacher =  new PhotoViewAttacher(photoView, false);
        attacher.setMaximumScale(5.0f);
        attacher.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Each double tap doubles the scale around the tap point. Once doubling would pass
                // the maximum of 5, the image goes back to 1, so from 1 it steps 2, 4, and then 8
                // resets to 1.
                float m = attacher.getScale() * 2.0f;

                final float x = e.getX();
                final float y = e.getY();

                final float scale = m > attacher.getMaximumScale() ? 1.0f : m;
                attacher.setScale(scale, x, y, true);
                return false;
            }
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        RequestListener requestListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                // Returning false leaves failure handling, such as an error placeholder, to
                // Glide's normal path.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                // Zooming is switched on only once a drawable is ready. Returning false lets Glide
                // still put it on the view.
                attacher.setZoomable(true);
                return false;
            }

        };
        ImageLoader.loadImage(new ImageRequestBuilder(photoView, images.get(targetPosition).getmImgL()).setRequestListener(requestListener).build());

        // The inner map is keyed by view, so pages that share an index each keep their own
        // attacher.
        HashMap pages = (HashMap) attachers.get(targetPosition);
        if (pages == null) {
            pages = new HashMap();
            attachers.put(targetPosition, pages);
        }
        pages.put(photoView, attacher);
        // Inserting at index 0 places the new page behind views already in the container.
        container.addView(photoView, 0);
        // This same view is the object that later reaches isViewFromObject and destroyItem.
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
