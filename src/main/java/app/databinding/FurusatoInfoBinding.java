package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.data.FurusatoInfoItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

/**
 * 고향 사랑 기부제 정보 바인딩
 *
 */

public abstract class FurusatoInfoBinding extends ViewDataBinding {

    /** 뷰모델 모듈 모델 */
    protected ModuleViewModel moduleModel;

    /** 찜하기 관련 뷰모델 */
    protected WishViewModel wishModel;

    /** 고향 사랑 모듈 아이템 */
    protected FurusatoInfoItem furusatoInfo;

    /** 뷰모델 지역 명 */
    protected String regionName;

    /** 뷰모델 섬네일 URL */
    protected String thumbnailUrl;

    /** 뷰모델 가격 레이블 */
    protected String priceLabel;

    /** 관련 뷰 목록 */
    public final LinearLayout rootLayout;
    /**
     * Title, subtitle, price and tag are all TextViews, so only argument order tells them apart.
     */
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final LinearLayout bottomLayout;

    /**
     * contentLayout is the only RelativeLayout. The compiler therefore catches a mix-up with the
     * three LinearLayouts.
     */
    public final RelativeLayout contentLayout;
    public final TextView priceText;
    public final LinearLayout tagLayout;
    public final TextView tagText;

    /**
     * 생성자
     *
     * @param component 바인딩 컴포넌트
     * @param view 관련 뷰
     * @param index 뷰 인덱스
     * @param layoutRoot 레이아웃 루트
     * @param textTitle 텍스트 타이틀
     * @param imageIcon 아이콘 섬네일
     * @param textSubtitle 텍스트 서브 타이틀
     * @param layoutBottom 레이아웃 하단
     * @param layoutContent 레이아웃 콘텐츠
     * @param textPrice 텍스트 가격
     * @param layoutTag 레이아웃 태그
     * @param textTag 텍스트 태그
     */
    protected FurusatoInfoBinding(Object component, View view, int index, LinearLayout layoutRoot,
                                  TextView textTitle, ImageView imageIcon, TextView textSubtitle, LinearLayout layoutBottom,
                                  RelativeLayout layoutContent, TextView textPrice, LinearLayout layoutTag, TextView textTag) {
        // None of the six state fields is set here or has an accessor in this class, so all of
        // them start as null.
        super(component, view, index);

        // rootLayout, bottomLayout and tagLayout are all LinearLayouts, so argument order alone
        // decides which is which.
        rootLayout = layoutRoot;
        titleText = textTitle;
        iconImage = imageIcon;
        subtitleText = textSubtitle;
        bottomLayout = layoutBottom;

        contentLayout = layoutContent;
        priceText = textPrice;
        tagLayout = layoutTag;
        tagText = textTag;
    }
}
