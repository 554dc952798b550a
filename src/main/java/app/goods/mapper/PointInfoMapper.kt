package app.goods.mapper

import app.util2.PointInfoFormatter
import net.sytador.common.data.models.goods.NewGoodsData
import net.sytador.common.data.models.goods.QPromotionInfo
import net.sytador.common.data.models.goods.SectionGoodsItem
import net.sytador.common.data.models.interest.InterestItemListEntity
import net.sytador.common.data.models.newweb.WebRecommendGoodsData
import net.sytador.common.domain.models.common.PointInfoType
import net.sytador.common.domain.models.common.PointInfoViewObject
import net.sytador.common.move.data.models.MoveHomeBestSellerGoodsItem
import net.sytador.common.move.data.models.goods.MoveSectionItem

/**
 * 원본 모델 타입별로 PointInfoViewObject 를 만드는 매퍼
 *  - null 리턴 케이스 없음 (항상 객체 반환)
 *  - prPointTextColor 가 빈 문자열이면 타입별 기본값 사용
 *  - totalPoint / isVisible / iconDefaultIsVisible / iconDynamicIsVisible 는 PointInfoFormatter 로 계산
 */
object PointInfoMapper {

    /**
     * 4속성 계산 결과를 한 번에 할당한 새 인스턴스 반환
     */
    private fun applyComputedPoint(model: PointInfoViewObject): PointInfoViewObject {
        // The text and both flags must be computed first, because shouldShow takes all three to
        // decide isVisible.
        val finalPriceText = PointInfoFormatter.getPointText(model)
        val (showQCoupon, isQ) = PointInfoFormatter.getVisibilityFlags(model)
        val isFinalPriceShow = PointInfoFormatter.shouldShow(model, finalPriceText, showQCoupon, isQ)
        return model.copy(
            totalPoint = finalPriceText,
            isVisible = isFinalPriceShow,
            iconDefaultIsVisible = showQCoupon,
            iconDynamicIsVisible = isQ,
        )
    }

    // 신상품 PointInfo — 진행 중인 프로모션이 없으면 기본 객체
    fun newGoodsPoint(data: NewGoodsData, nowPrompInfo: QPromotionInfo?): PointInfoViewObject {
        // The default object skips applyComputedPoint, so its four computed fields keep their
        // constructor values.
        if (nowPrompInfo == null) return PointInfoViewObject()
        // mileagePrice is numeric here, so mileage is its toString. For example, 12.5 gives "12.5",
        // and null gives "0".
        val mileagePrice = data.mileagePrice ?: "0"
        val prSuperPoint = nowPrompInfo.superPoint ?: 0
        // A null colour becomes "" and is then replaced by #ff7000, so both null and empty take
        // the default.
        val priceTextColor = nowPrompInfo.pointTextColor ?: ""
        val pointIcon = nowPrompInfo.pointIconImage ?: ""
        val type = nowPrompInfo.promotionType ?: ""
        return PointInfoViewObject(
            mileage = mileagePrice.toString(),
            superPoint = prSuperPoint.toString(),
            pointTextColor = if (priceTextColor == "") "#ff7000" else nowPrompInfo.pointTextColor,
            pointImageUrl = pointIcon,
            promotionType = type,
            pointType = PointInfoType.NewGoods,
        ).let(::applyComputedPoint)
    }

    // 섹션 상품 PointInfo — type 기본값 SectionGoods
    fun sectionGoodsPoint(
        model: SectionGoodsItem,
        type: PointInfoType? = PointInfoType.SectionGoods,
    ): PointInfoViewObject {
        val mileagePrice = model.mileagePrice ?: "0"
        val prSuperPoint = model.prSuperPoint ?: "0"
        // Only an empty string takes #000000. A null prPointTextColor stays null, unlike in the
        // other mappers.
        val priceTextColor = if (model.prPointTextColor == "") "#000000" else model.prPointTextColor
        val pointIcon = model.prPointIconImage ?: ""
        // promotionType is used only when prPromotionType is null, not when it is empty.
        val promotionType = model.prPromotionType ?: model.promotionType
        return PointInfoViewObject(
            mileage = mileagePrice,
            superPoint = prSuperPoint,
            pointTextColor = priceTextColor,
            pointImageUrl = pointIcon,
            promotionType = promotionType,
            pointType = type ?: PointInfoType.SectionGoods,
        ).let(::applyComputedPoint)
    }

    // 관심상품 PointInfo
    fun interestPoint(model: InterestItemListEntity): PointInfoViewObject {
        val mileagePrice = model.mileagePrice ?: "0"
        val prSuperPoint = model.prSuperPoint ?: "0"
        // An empty colour takes #283CFF, while a null colour becomes "" and gets no default.
        val priceTextColor = if (model.prPointTextColor == "") "#283CFF" else (model.prPointTextColor ?: "")
        return PointInfoViewObject(
            mileage = mileagePrice,
            superPoint = prSuperPoint,
            pointTextColor = priceTextColor,
            pointImageUrl = model.prPointIconImage ?: "",
            promotionType = model.prPromotionType ?: "",
            pointType = PointInfoType.Interest,
        ).let(::applyComputedPoint)
    }

    // webRecommendGoods PointInfo — superPoint 항상 "0", priceTextColor "#ff7000"
    fun webRecommendPoint(model: WebRecommendGoodsData): PointInfoViewObject {
        // mileage comes from mileageRate rather than a mileage price. The type is NewGoods, the same
        // as new goods items.
        return PointInfoViewObject(
            mileage = model.mileageRate.toString(),
            superPoint = "0",
            pointTextColor = "#ff7000",
            pointImageUrl = "",
            promotionType = model.prPromotionType,
            pointType = PointInfoType.NewGoods,
        ).let(::applyComputedPoint)
    }

    // moveBestSellerGoods item PointInfo — priceTextColor fallback "#ffffff"
    fun moveBestSellerPoint(model: MoveHomeBestSellerGoodsItem): PointInfoViewObject {
        val mileagePrice = model.mileagePrice ?: "0"
        // toString turns a non-string value into text, for example 3 gives "3".
        val prSuperPoint = (model.prSuperPoint ?: "0").toString()
        // An empty colour takes #ffffff, while a null colour becomes "" and gets no default.
        val priceTextColor = if (model.prPointTextColor == "") "#ffffff" else (model.prPointTextColor ?: "")
        return PointInfoViewObject(
            mileage = mileagePrice,
            superPoint = prSuperPoint,
            pointTextColor = priceTextColor,
            pointImageUrl = model.prPointIconImage ?: "",
            promotionType = model.prPromotionType ?: "",
            pointType = PointInfoType.Move,
        ).let(::applyComputedPoint)
    }

    // move section items PointInfo — prSuperPoint 직접 toString, priceTextColor fallback "#ffffff"
    fun moveSectionPoint(model: MoveSectionItem): PointInfoViewObject {
        val mileagePrice = model.mileagePrice ?: "0"
        // toString turns a non-string value into text, for example 3 gives "3".
        val prSuperPoint = (model.prSuperPoint ?: "0").toString()
        // An empty colour takes #ffffff, while a null colour becomes "" and gets no default.
        val priceTextColor = if (model.prPointTextColor == "") "#ffffff" else (model.prPointTextColor ?: "")
        return PointInfoViewObject(
            mileage = mileagePrice,
            superPoint = prSuperPoint,
            pointTextColor = priceTextColor,
            pointImageUrl = model.prPointIconImage ?: "",
            promotionType = model.prPromotionType ?: "",
            pointType = PointInfoType.Move,
        ).let(::applyComputedPoint)
    }
}
