package net.sytador.common.newweb;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util2.ConfigManager;
import app.databinding.GalleryViewerBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebviewGalleryDetailActivityTest {

    /**
     * The product page's image gallery (hosted over the page like the other popup's layers, which is
     * its option interface) lists the page's images from the server; a thumbnail tap opens the viewer
     * at that image.
     */
    @Test
    public void thumbnailTapOpensTheViewerAtItsImage() {
        ShoppingMainActivity main = WebStart.mainScreen();
        // The click starts ShoppingWebActivity, and the idle lets that start land before follow
        // reads the next started intent.
        main.getClickModel().onGoodsClickWithLogInfo(ConfigManager.getInstance().getGoodsUrl("1001"), "", "");
        WebStart.idle(1);
        ShoppingWebActivity page = WebStart.follow(main, ShoppingWebActivity.class);

        String img = WebStart.base + "/img/goods/";
        Bundle args = new Bundle();
        args.putParcelable("interface", page.getOtherPopup());
        // The lists are comma-separated, so three URLs give the three grid items checked below.
        args.putString("largeImage", img + "1001.png," + img + "1002.png," + img + "1003.png");
        args.putString("smallImage", img + "1001.png," + img + "1002.png," + img + "1003.png");
        WebviewGalleryFragment gallery = new WebviewGalleryFragment();
        gallery.setArguments(args);
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gallery).commitNow();
        WebStart.idle(1);

        RecyclerView grid = gallery.getView().findViewById(R.id.recycler_section_recycler_view);
        // A RecyclerView binds no view holders until it is measured and laid out, and without this
        // findViewHolderForAdapterPosition would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Adapter position 1 is the second image, which is why the viewer's counter is expected to
        // read "2" while the title reads "3".
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.square_image).performClick();

        WebviewGalleryDetailActivity viewer = WebStart.follow(page, WebviewGalleryDetailActivity.class);
        GalleryViewerBinding binding = DataBindingUtil.getBinding(((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("3", binding.titleText.getText().toString());
        assertEquals("2", binding.counterText.getText().toString());
        // After the delete tap the counter is expected to read "3" and the pager to hold a page
        // tagged 2, the third image.
        binding.deleteImage.performClick();
        WebStart.idle(2);
        assertEquals("3", binding.counterText.getText().toString());
        assertNotNull("the third image's page", binding.galleryPager.findViewWithTag(2));
    }

    /** Opened with no image list, the viewer closes instead of failing. */
    @Test
    public void openedWithoutImagesTheViewerCloses() {
        // Built with no intent, the viewer gets no image list.
        assertTrue(Robolectric.buildActivity(WebviewGalleryDetailActivity.class).setup().get().isFinishing());
    }
}
