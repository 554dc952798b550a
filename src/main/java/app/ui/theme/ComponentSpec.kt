package app.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// 컴포넌트 스펙; 기본값은 여기서 제공
interface ComponentSpec {
    /**
     * Implementations take these defaults. No default reads the implementing object, so results
     * never depend on it. The elevation is a shared singleton; the other object-valued defaults
     * return a fresh instance on every read.
     */
    val strokeWidth: Dp get() = 1.dp
    val iconSize: ListDimens get() = ListDimens()
    val borderSpec: Spacing get() = Spacing()
    val colorSpec: SearchDimens get() = SearchDimens()
    val spacing: Spacing2 get() = Spacing2()
    val minHeight: Dp get() = 24.dp
    val rippleSpec: DividerDimens get() = DividerDimens()
    val elevation: Elevation get() = Elevation
    val textSpec: HeaderDimens get() = HeaderDimens()
    val stateLayerSpec: CardDimens get() = CardDimens()

    /**
     * Icon padding, small padding and outline width all default to 2 dp.
     */
    val outlineWidth: Dp get() = 2.dp
    val iconPadding: Dp get() = 2.dp
    val contentPadding: PagePadding get() = PagePadding()
    val shapeSpec: Dimensions get() = Dimensions()
    val paddingSmall: Dp get() = 2.dp
    val coupon: CouponDimens get() = CouponDimens()
    val input: InputDimens get() = InputDimens()
}
