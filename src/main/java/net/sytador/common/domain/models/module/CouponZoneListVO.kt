/*
 * Bundles coupon-zone entries with paging and scroll flags; api, header and footer implement
 * Sectionable's members and have no defaults.
 */
package net.sytador.common.domain.models.module

data class CouponZoneListVO(
        val list: List<CouponZoneVO>? = listOf(),
        val initialPage: Int = 0,
        val canScroll: Boolean = false,
        val modified: Long = 0,
        override val api: ApiVO?,
        override val header: DecoVO?,
        override val footer: DecoVO?) : Sectionable
