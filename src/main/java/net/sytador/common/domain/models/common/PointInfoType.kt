/*
 * Enumerates the six kinds of point info that PointInfoViewObject can carry.
 */
package net.sytador.common.domain.models.common

enum class PointInfoType {
	SectionGoods,
	NewGoods,
	Interest,
	MainDeal,
	Move,
	PromotionTodaysMega
}
