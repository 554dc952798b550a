package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.move.domain.models.sellershop.ShopModelViewObject;

/**
 * 모델 상품 아이템 바인딩
 */

public abstract class ShopModelItemBinding extends ViewDataBinding {

    /** 뷰모델 모델 상품 데이터 */
    protected ShopModelViewObject.ShopModelItemViewObject itemData;

    /** 관련 뷰 목록 */
    public final ShapeableImageView itemImage;
    /**
     * This view comes from the layoutRoot parameter but is stored as itemLayout.
     */
    public final LinearLayout itemLayout;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView countText;

    /**
     * 생성자
     *
     * @param component 바인딩 컴포넌트
     * @param view 관련 뷰
     * @param index 뷰 인덱스
     * @param imageItem 이미지 상품
     * @param layoutRoot 레이아웃 루트
     * @param textName 텍스트 이름
     * @param textPrice 텍스트 가격
     * @param textCount 텍스트 카운트
     */
    protected ShopModelItemBinding(Object component, View view, int index, ShapeableImageView imageItem, LinearLayout layoutRoot, TextView textName, TextView textPrice, TextView textCount) {
        // itemData is not touched here. It stays null until the subclass that implements
        // setItemData stores a value.
        super(component, view, index);

        itemImage = imageItem;
        itemLayout = layoutRoot;
        nameText = textName;
        // Name, price and count are all TextViews, so argument order alone decides which field
        // each one fills.
        priceText = textPrice;
        countText = textCount;
    }

    /**
     * 뷰모델 모델 상품 데이터 세팅
     *
     * @param data 모델 상품 데이터
     */
    public abstract void setItemData(ShopModelViewObject.ShopModelItemViewObject data);

    public ShopModelViewObject.ShopModelItemViewObject getItemData() {
        return itemData;
    }
}
