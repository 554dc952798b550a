/*
 * Composable lazy-list item content that looks up items[index] and renders it as a CouponView
 * wired to onClick.
 */
package app.coupon.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.sytador.common.domain.models.MoveCouponData

/**
 * invoke(scope, index) → items[index] 쿠폰 뷰 렌더
 */
class IndexedCouponItemContent(
    private val items: List<MoveCouponData>,
    private val onClick: (MoveCouponData) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, because an out-of-range index throws
        // IndexOutOfBoundsException.
        val item = items[index]
        CouponView(item = item, onClick = onClick)
    }
}
