package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.BorderImageView;

/**
 * 섹션 상품 아이템 뷰 바인딩
 *
 */

public abstract class SectionGoodsItemBinding9 extends ViewDataBinding {

    /** 뷰모델 상품 데이터 */
    protected SectionGoodsItemViewObject goodsData;

    /** 뷰모델 모듈 모델 */
    protected ModuleViewModel moduleModel;

    /** 뷰모델 아이템 번호 */
    protected int itemPosition;

    /** 관련 뷰 목록 */
    public final Guideline guideline;
    /**
     * The goods image uses BorderImageView rather than a plain ImageView.
     */
    public final BorderImageView goodsImage;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView discountText;

    /**
     * 생성자
     *
     * @param component 바인딩 컴포넌트
     * @param view 관련 뷰
     * @param index 뷰 인덱스
     * @param guideline 가이드라인
     * @param imageGoods 상품 이미지
     * @param textTitle 텍스트 타이틀
     * @param textPrice 텍스트 가격
     * @param textDiscount 텍스트 할인 가격
     */
    protected SectionGoodsItemBinding9(Object component, View view, int index, Guideline guideline,
                               BorderImageView imageGoods, TextView textTitle, TextView textPrice, TextView textDiscount) {
        // goodsData, moduleModel and itemPosition have no accessors in this class. itemPosition
        // starts at 0 and the others start as null.
        super(component, view, index);
        // this. is needed because the parameter shadows the field of the same name.
        this.guideline = guideline;

        goodsImage = imageGoods;

        titleText = textTitle;
        priceText = textPrice;
        discountText = textDiscount;
    }
}
