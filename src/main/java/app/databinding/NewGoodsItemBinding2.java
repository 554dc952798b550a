package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.goods.NewGoodsViewObject;
import net.sytador.common.module.WishViewModel;

/**
 * 상품 아이템 뷰 바인딩 추상 클래스
 */

public abstract class NewGoodsItemBinding2 extends ViewDataBinding {

    /** 뷰모델 상품 데이터 */
    protected NewGoodsViewObject goodsData;

    /** 뷰모델 상품 타이틀 */
    protected String goodsTitle;

    /** 뷰모델 찜하기 관련 모델 */
    protected WishViewModel wishModel;

    /** 관련 뷰 목록 */
    public final CheckBox checkBox;
    public final ConstraintLayout rootLayout;
    public final LinearLayout priceLayout;
    /**
     * This is not a plain view: the wish area is its own nested binding, so its views are reached
     * through this object.
     */
    public final FourFrameBinding wishLayout;
    public final ShapeableImageView goodsImage;
    public final ImageView badgeImage;
    /**
     * The option list shows nothing until an adapter is attached to it.
     */
    public final RecyclerView optionList;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView discountText;
    public final TextView reviewText;
    public final TextView shippingText;

    /**
     * 생성자
     *
     * @param component 바인딩 컴포넌트
     * @param view 관련 뷰
     * @param index 뷰 인덱스
     * @param checkbox 선택 체크박스
     * @param layoutRoot 레이아웃 루트
     * @param layoutPrice 레이아웃 가격 정보
     * @param layoutWish 레이아웃 찜하기
     * @param imageGoods 이미지 상품
     * @param imageBadge 이미지 뱃지
     * @param listOption 리스트 옵션
     * @param textName 텍스트 이름
     * @param textPrice 텍스트 가격
     * @param textDiscount 텍스트 할인
     * @param textReview 텍스트 리뷰
     * @param textShipping 텍스트 배송비
     */
    protected NewGoodsItemBinding2(Object component, View view, int index, CheckBox checkbox, ConstraintLayout layoutRoot,
                                  LinearLayout layoutPrice, FourFrameBinding layoutWish, ShapeableImageView imageGoods, ImageView imageBadge,
                                  RecyclerView listOption, TextView textName, TextView textPrice, TextView textDiscount, TextView textReview, TextView textShipping) {
        // goodsData, goodsTitle and wishModel are not touched here and start as null. Only the
        // abstract setters can fill them.
        super(component, view, index);

        // The parameter names differ from the fields (checkbox against checkBox, layoutRoot
        // against rootLayout), so no this. prefix is needed.
        checkBox = checkbox;
        rootLayout = layoutRoot;
        priceLayout = layoutPrice;
        // layoutWish is a FourFrameBinding, not a View, so it cannot be swapped with the view
        // arguments by mistake.
        wishLayout = layoutWish;

        goodsImage = imageGoods;
        badgeImage = imageBadge;
        optionList = listOption;

        nameText = textName;
        priceText = textPrice;
        discountText = textDiscount;
        reviewText = textReview;
        shippingText = textShipping;
    }

    /**
     * 뷰모델 상품 데이터 세팅
     *
     * @param goodsData 상품 데이터
     */
    public abstract void setGoodsData(NewGoodsViewObject goodsData);

    /**
     * 뷰모델 상품 데이터 호출
     */
    public NewGoodsViewObject getGoodsData() {
        // Returns null until a value has been stored in goodsData.
        return goodsData;
    }

    /**
     * 뷰모델 상품 타이틀 세팅
     *
     * @param title 상품 타이틀
     */
    public abstract void setGoodsTitle(String title);

    /**
     * 뷰모델 찜하기 관련 세팅
     *
     * @param model 찜하기 뷰모델
     */
    public abstract void setWishModel(WishViewModel model);
}
