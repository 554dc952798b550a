package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * 스크롤 디테일 뷰 바인딩
 *
 */

public abstract class ScrollDetailBinding extends ViewDataBinding {

    /** 관련 뷰 목록 */
    public final TextView titleText;
    public final ImageView coverImage;

    public final LinearLayout headerLayout;
    public final ScrollView scrollView;

    public final TextView nameText;
    public final TextView descText;
    /**
     * This Guideline arrives through the layoutGuide parameter.
     */
    public final Guideline guideline;
    public final LinearLayout infoLayout;
    public final TextView infoText;
    public final LinearLayout actionLayout;
    public final View dividerOne;
    public final View dividerTwo;
    public final ImageView arrowImage;
    public final View overlayView;
    public final Space spacer;
    public final RelativeLayout topLayout;
    public final TextView topText;
    public final TextView midText;
    public final TextView bottomText;
    public final RelativeLayout bottomLayout;

    /**
     * The included share_img_list (the share buttons), bound by ActionButtonsBinding.
     */
    public final ActionButtonsBinding sectionView;
    public final TextView footerText;
    public final ConstraintLayout footerLayout;

    /**
     * 생성자
     *
     * @param component 바인딩 컴포넌트
     * @param view 관련 뷰
     * @param index 뷰 인덱스
     * @param textTitle 텍스트 타이틀
     * @param imageCover 커버 이미지
     * @param layoutHeader 레이아웃 헤더
     * @param viewScroll 뷰 스크롤
     * @param textName 텍스트 이름
     * @param textDesc 텍스트 설명
     * @param layoutGuide 가이드라인
     * @param layoutInfo 정보 레이아웃
     * @param textInfo 정보 텍스트
     * @param layoutAction 액션 레이아웃
     * @param viewDivider1 구분선1
     * @param viewDivider2 구분선2
     * @param imageArrow 이미지 화살표
     * @param viewOverlay 오버레이 뷰
     * @param spacerSpace 빈공간
     * @param layoutTop 상단 레이아웃
     * @param textTop 상단 텍스트
     * @param textMiddle 중단 텍스트
     * @param textBottom 하단 텍스트
     * @param layoutBottom 하단 레이아웃
     * @param viewSection 섹션 뷰
     * @param textFooter 푸터 텍스트
     * @param layoutFooter 푸터 레이아웃
     */
    protected ScrollDetailBinding(Object component, View view, int index, TextView textTitle, ImageView imageCover,
                                  LinearLayout layoutHeader, ScrollView viewScroll, TextView textName, TextView textDesc,
                                  Guideline layoutGuide, LinearLayout layoutInfo, TextView textInfo, LinearLayout layoutAction,
                                  View viewDivider1, View viewDivider2, ImageView imageArrow, View viewOverlay, Space spacerSpace,
                                  RelativeLayout layoutTop, TextView textTop, TextView textMiddle, TextView textBottom, RelativeLayout layoutBottom,
                                  ActionButtonsBinding viewSection, TextView textFooter, ConstraintLayout layoutFooter) {
        // 23 views are taken in parameter order and assigned one to one. Eight of them are
        // TextViews, so a swapped pair compiles but binds the wrong text.
        super(component, view, index);
        titleText = textTitle;
        coverImage = imageCover;
        headerLayout = layoutHeader;
        scrollView = viewScroll;
        nameText = textName;
        descText = textDesc;
        // layoutGuide is a Guideline, not a layout.
        guideline = layoutGuide;
        infoLayout = layoutInfo;
        infoText = textInfo;
        actionLayout = layoutAction;
        // dividerOne and dividerTwo take viewDivider1 and viewDivider2, in that order.
        dividerOne = viewDivider1;
        dividerTwo = viewDivider2;
        arrowImage = imageArrow;
        overlayView = viewOverlay;
        spacer = spacerSpace;
        topLayout = layoutTop;
        topText = textTop;
        // textMiddle is stored as midText.
        midText = textMiddle;
        bottomText = textBottom;
        bottomLayout = layoutBottom;
        sectionView = viewSection;
        footerText = textFooter;
        footerLayout = layoutFooter;
    }
}
