package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.menu.viewmodel.MenuViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.data.models.menu.PelraDorInfo;

/**
 * 무버 샵 정보 바인딩
 */

public abstract class PelraDorInfoBinding extends ViewDataBinding {

    /** 뷰모델 샵 정보 */
    protected PelraDorInfo shopInfo;

    /** 뷰모델 샵 이름 */
    protected String shopName;

    /** 뷰모델 메뉴 모델 */
    protected MenuViewModel menuModel;

    /** 뷰모델 찜하기 관련 모델 */
    protected WishViewModel wishModel;

    /** 관련 뷰 목록 */
    public final ConstraintLayout rootLayout;
    /**
     * The shop image and badge have different types, while rootLayout and infoLayout share
     * ConstraintLayout.
     */
    public final ShapeableImageView shopImage;
    public final ImageView shopBadge;
    public final ConstraintLayout infoLayout;
    public final TextView nameText;
    public final TextView descText;

    /**
     * 생성자
     *
     * @param component 바인딩 컴포넌트
     * @param view 관련 뷰
     * @param index 뷰 인덱스
     * @param layoutRoot 레이아웃 루트
     * @param imageShop 이미지 샵
     * @param badgeShop 뱃지 샵
     * @param layoutInfo 레이아웃 정보
     * @param textName 텍스트 이름
     * @param textDesc 텍스트 설명
     */
    protected PelraDorInfoBinding(Object component, View view, int index, ConstraintLayout layoutRoot,
                                 ShapeableImageView imageShop, ImageView badgeShop, ConstraintLayout layoutInfo, TextView textName, TextView textDesc) {
        // Of the four state fields, only shopInfo has a getter. shopName has neither a getter nor
        // a setter in this class.
        super(component, view, index);

        // Root comes first and info comes fourth; both are ConstraintLayouts, so a swap would not
        // be caught by the compiler.
        rootLayout = layoutRoot;
        shopImage = imageShop;
        shopBadge = badgeShop;
        infoLayout = layoutInfo;
        nameText = textName;
        descText = textDesc;
    }

    /**
     * 뷰모델 샵 정보 세팅
     *
     * @param shopInfo 샵 정보
     */
    public abstract void setShopInfo(PelraDorInfo shopInfo);

    /**
     * 뷰모델 샵 정보 호출
     */
    public PelraDorInfo getShopInfo() {
        // Returns null until shopInfo is written. setShopInfo is abstract, so the subclass decides
        // when that happens.
        return shopInfo;
    }

    /**
     * 뷰모델 메뉴 모델 세팅
     *
     * @param model 메뉴 뷰모델
     */
    public abstract void setMenuModel(MenuViewModel model);

    /**
     * 뷰모델 찜하기 관련 세팅
     *
     * @param model 찜하기 뷰모델
     */
    public abstract void setWishModel(WishViewModel model);
}
