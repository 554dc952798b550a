/*
 * Maps promotion codes onto a closed set of types and reports which of three private groups each
 * type belongs to.
 */
package net.sytador.common.domain.models.common

enum class PromotionType {
	SUPERPOINT,
	ALDEVEX,
	MEGADEBUT,
	MEGAOSHI,
	MEGACOLLABO,
	MEGAWARI,
	UNKNOWN;

	/**
	 * UNKNOWN is in none of the three sets, so all three checks return false for it.
	 */
	fun isInterestPromotionType(): Boolean {
		return INTEREST_PROMOTION_TYPES.contains(this)
	}

	fun isNewGoodsPromotionType(): Boolean {
		return NEW_GOODS_PROMOTION_TYPES.contains(this)
	}

	fun isPromotionPointType(): Boolean {
		return PROMOTION_POINT_TYPES.contains(this)
	}

	companion object {
		/**
		 * MEGAWARI appears only in the new-goods set, and ALDEVEX only in the interest
		 * set.
		 */
		private val PROMOTION_POINT_TYPES = setOf(SUPERPOINT, MEGADEBUT, MEGAOSHI, MEGACOLLABO)
		private val INTEREST_PROMOTION_TYPES = setOf(SUPERPOINT, ALDEVEX, MEGADEBUT, MEGAOSHI, MEGACOLLABO)
		private val NEW_GOODS_PROMOTION_TYPES = setOf(MEGAWARI, SUPERPOINT, MEGAOSHI, MEGACOLLABO)

		/**
		 * Trims and uppercases the input before matching, so " megawari " yields MEGAWARI. Null,
		 * blank or unmatched text yields UNKNOWN instead of throwing.
		 */
		fun from(value: String?): PromotionType {
			value?.trim()?.uppercase()?.let {
				if (it.isEmpty()) {
					return UNKNOWN
				}

				return try {
					PromotionType.valueOf(it)
				} catch (ex: IllegalArgumentException) {
					UNKNOWN
				}
			}

			return UNKNOWN
		}
	}
}
