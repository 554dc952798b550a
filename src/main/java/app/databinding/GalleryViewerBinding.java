package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.sytador.common.camera.view.GalleryViewPager;

/**
 * 갤러리 뷰어 바인딩
 *
 */

public abstract class GalleryViewerBinding extends ViewDataBinding {

    /** 관련 뷰 목록 */
    public final FrameLayout rootLayout;
    /**
     * closeImage, shareImage, deleteImage and thumbnailImage share ImageView, so a swap among them
     * compiles.
     */
    public final ImageView closeImage;
    public final GalleryViewPager galleryPager;
    public final ImageView shareImage;
    public final TextView counterText;
    public final ImageView deleteImage;
    public final TextView titleText;
    public final ImageButton leftButton;
    public final ImageButton rightButton;
    public final TextView captionText;
    /**
     * Two pagers are kept: galleryPager of the GalleryViewPager type and pager of the plain
     * ViewPager type.
     */
    public final ViewPager pager;
    public final ImageView thumbnailImage;

    /**
     * 생성자
     *
     * @param component 바인딩 컴포넌트
     * @param view 관련 뷰
     * @param index 뷰 인덱스
     * @param layoutRoot 레이아웃 루트
     * @param imageClose 이미지 닫기
     * @param imageShare 이미지 공유
     * @param pagerGallery 갤러리 페이저
     * @param textCount 텍스트 카운트
     * @param imageDelete 이미지 삭제
     * @param textTitle 텍스트 타이틀
     * @param buttonLeft 버튼 좌측
     * @param buttonRight 버튼 우측
     * @param textCaption 캡션 타이틀
     * @param viewpager 뷰 페이저
     * @param imageThumbnail 이미지 섬네일
     */
    protected GalleryViewerBinding(Object component, View view, int index, FrameLayout layoutRoot,
                                       ImageView imageClose, ImageView imageShare, GalleryViewPager pagerGallery,
                                       TextView textCount, ImageView imageDelete, TextView textTitle,
                                       ImageButton buttonLeft, ImageButton buttonRight, TextView textCaption, ViewPager viewpager, ImageView imageThumbnail) {
        // Parameter order differs from field order: imageShare comes before pagerGallery here.
        // Each assignment goes by name, so both still land in the right field.
        super(component, view, index);
        rootLayout = layoutRoot;
        closeImage = imageClose;
        galleryPager = pagerGallery;
        shareImage = imageShare;
        counterText = textCount;
        deleteImage = imageDelete;
        titleText = textTitle;
        // The left and right buttons share ImageButton, so their argument order is not checked by
        // type.
        leftButton = buttonLeft;
        rightButton = buttonRight;
        captionText = textCaption;
        pager = viewpager;
        thumbnailImage = imageThumbnail;
    }
}
