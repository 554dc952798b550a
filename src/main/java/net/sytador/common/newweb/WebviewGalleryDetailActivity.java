/*
 * Shows a full-screen image pager with a page counter, an image count, and prev, next and close
 * controls. onCreateSafe sets the layout, builds a PageNavigator over three views found by id, and
 * then initPager reads the image list and start position from the intent and sets up the pager.
 * bindViews runs only if initPager did not finish the activity. The position and pageGroup fields
 * are shared: onPageSelected keeps them in step with the pager, and the click handlers read them.
 */
package net.sytador.common.newweb;

import app.databinding.GalleryViewerBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import app.gallery.ImagePagerAdapter;

import analytics2.AnalyticsLogger;

import java.util.ArrayList;

import javax.inject.Inject;

public class WebviewGalleryDetailActivity extends Hilt_WebviewGalleryDetailActivity {

    private GalleryViewerBinding binding;

    private ArrayList images = new ArrayList();

    private int pageGroup = 0;
    private int position = 0;

    private String pageText;

    private PageNavigator navigator;

    @Inject
    AnalyticsLogger tracker;

    public WebviewGalleryDetailActivity() {}

    private void initPager(){
        Intent intent = getIntent();
        try {
            images = (ArrayList) intent.getSerializableExtra("imageList");
            position = intent.getIntExtra("position", 0);
            // The start index is shifted by 100 times the image count, and the shown number comes
            // back through modulo. With 4 images and position 1 the pager starts at 401, and 401 %
            // 4 + 1 gives '2'. An empty list makes the modulo divide by zero, which the catch
            // turns into finish.
            position = position + (images.size()*100);
            // The group of the first page, as onPageSelected sets it for later pages.
            pageGroup = (position/5);

            int count = (position%images.size()) + 1;
            pageText = "" + count;
        } catch (Exception e) {
            finish();
            return;
        }

        if(navigator != null) {
            navigator.attachClickListeners();
        }

        final ImagePagerAdapter adapter = new ImagePagerAdapter(this, images);
        binding.galleryPager.setAdapter(adapter);
        binding.galleryPager.setCurrentItem(position);
        binding.galleryPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.resetNeighborZoom(position);
                pageGroup = (position/5);
                // The parameter shadows the field of the same name, so the field is set through
                // the outer instance; onPrevClick and onNextClick step from it.
                WebviewGalleryDetailActivity.this.position = position;

                int count = (WebviewGalleryDetailActivity.this.position%images.size()) + 1;
                pageText = "" + count;
                binding.counterText.setText(pageText);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });

        String tooltipText = getResources().getString(2131886480);
        // The tooltip puts the image count before a string resource and shows the result in the
        // navigator's text view.
        tooltipText = images.size() + " " + tooltipText;
        navigator.showText(tooltipText);
    }

    private void bindViews(){
        binding.titleText.setText("" + images.size());
        binding.counterText.setText(pageText);

        // shareImage steps back one page and deleteImage steps forward one page. These buttons
        // move galleryPager, while PageNavigator's buttons move binding.pager.
        binding.shareImage.setOnClickListener(this::onPrevClick);
        binding.deleteImage.setOnClickListener(this::onNextClick);
        binding.closeImage.setOnClickListener(this::onCloseClick);
    }

    private void onPrevClick(final View v) {
        binding.galleryPager.setCurrentItem(position - 1);
    }

    private void onNextClick(final View v) {
        binding.galleryPager.setCurrentItem(position + 1);
    }

    private void onCloseClick(final View v) {
        finish();
        // Called right after finish so the given enter and exit animations replace the default
        // transition.
        overridePendingTransition(2130772000, 2130772013);
    }

    private class PageNavigator{

        private ImageButton prevButton, nextButton;
        private TextView pageTextView;

        public PageNavigator(){
            prevButton = (ImageButton) findViewById(2131362830);
            nextButton = (ImageButton) findViewById(2131362831);
            pageTextView = (TextView) findViewById(2131362950);
        }

        //attach listeners for prev/next
        private void attachClickListeners() {
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View anchor) {
                    int position = binding.pager.getCurrentItem();
                    // The guards compare pageGroup, the selected position divided by 5, against 0
                    // and the last image index, not against the pager index itself.
                    if(pageGroup != 0) {
                        binding.pager.setCurrentItem(position - 1);
                    }
                }
            });

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View anchor) {
                    int position = binding.pager.getCurrentItem();
                    if(pageGroup != (images.size() - 1)) {
                        binding.pager.setCurrentItem(position + 1);
                    }
                }
            });
        }

        private void showText(String pageText) {
            pageTextView.setText(pageText);
        }
    }

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, 2131559233);

        navigator = new PageNavigator();

        initPager();
        // initPager finishes the activity when it has no images to show.
        if (isFinishing()) return;
        bindViews();

        tracker.trackScreenLowercase(this, "goods_image");
    }

    @Override
    public void recodeReferer(boolean isFromApi) {}
}
