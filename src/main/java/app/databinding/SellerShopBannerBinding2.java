package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.move.domain.models.sellershop.SellerShopBannerListObject;
import net.sytador.common.views.CircleIndicator;
import net.sytador.common.views.LoopViewPager;

/**
 * 셀러샵 배너 바인딩
 *
 */
public abstract class SellerShopBannerBinding2 extends ViewDataBinding {

    /** 뷰모델 배너 데이터 */
    protected SellerShopBannerListObject bannerData;

    /** 관련 뷰 목록 */
    public final LoopViewPager bannerPager;
    /**
     * Final like the pager; both are set once in the constructor and never replaced.
     */
    public final CircleIndicator bannerIndicator;

    /**
     * 생성자
     *
     * @param component 바인딩 컴포넌트
     * @param view 관련 뷰
     * @param index 뷰 인덱스
     * @param pager 배너 페이저
     * @param indicator 배너 인디케이터
     */
    protected SellerShopBannerBinding2(Object component, View view, int index, LoopViewPager pager, CircleIndicator indicator) {
        // This class never assigns bannerData, so it stays null unless a subclass stores it in
        // setBannerData.
        super(component, view, index);
        // The subclass passes in the pager and indicator, and this class only keeps them.
        bannerPager = pager;
        bannerIndicator = indicator;
    }

    /**
     * 뷰모델 배너 데이터 세팅
     *
     * @param bannerData 배너 데이터
     */
    public abstract void setBannerData(SellerShopBannerListObject bannerData);
}
