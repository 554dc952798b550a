package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.move.domain.models.goods.LorveTorData;

/**
 * 무버 상품 아이템 뷰 바인딩
 *
 */

public abstract class LorveTorItemBinding11 extends ViewDataBinding {

    /** 뷰모델 상품 데이터 */
    protected LorveTorData goodsData;

    /** 관련 뷰 목록 */
    public final Guideline guideline;
    /**
     * The image and badge are both image views but of different types, so the compiler catches a
     * swap of these two arguments.
     */
    public final ShapeableImageView goodsImage;
    public final ImageView badgeImage;
    public final LinearLayout infoLayout;
    public final TextView titleText;
    public final TextView priceText;

    /**
     * 생성자
     *
     * @param component 바인딩 컴포넌트
     * @param view 관련 뷰
     * @param index 뷰 인덱스
     * @param guideline 가이드라인
     * @param imageGoods 이미지 상품
     * @param imageBadge 이미지 뱃지
     * @param layoutInfo 레이아웃 정보
     * @param textTitle 텍스트 타이틀
     * @param textPrice 텍스트 가격
     */
    protected LorveTorItemBinding11(Object component, View view, int index, Guideline guideline,
                                    ShapeableImageView imageGoods, ImageView imageBadge, LinearLayout layoutInfo, TextView textTitle, TextView textPrice) {
        // Only the views are set. goodsData has no setter in this class and stays null unless a
        // subclass assigns it.
        super(component, view, index);
        // this. is needed because the parameter has the same name as the field and would otherwise
        // shadow it.
        this.guideline = guideline;

        goodsImage = imageGoods;
        badgeImage = imageBadge;
        infoLayout = layoutInfo;

        titleText = textTitle;
        priceText = textPrice;
    }

    /**
     * 뷰모델 상품 데이터 호출
     */
    public LorveTorData getGoodsData() {
        // May return null, since nothing in this class writes goodsData.
        return  goodsData;
    }
}
