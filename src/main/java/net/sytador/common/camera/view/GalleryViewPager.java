/*
 * Adds nothing to ViewPager; both constructors pass straight through, the attribute-set one being
 * what layout inflation calls.
 */
package net.sytador.common.camera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The gallery viewer's pager (GalleryViewerBinding.galleryPager): a plain ViewPager.
 */
public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
