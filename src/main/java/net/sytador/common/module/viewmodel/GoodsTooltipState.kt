/*
 * Holds an immutable tooltip snapshot; the defaults describe a hidden, empty, not-loading tooltip
 * with a 25f hit size and nothing selected.
 */
package net.sytador.common.module.viewmodel

import androidx.compose.ui.geometry.Rect
import net.sytador.common.data.models.goods.PriceInfoVO

internal data class GoodsTooltipState(
    val visible : Boolean = false,
    val targetBounds: Rect? = null,
    val title: String = "",
    val priceInfoList: List<PriceInfoVO>? = null,
    val isLoading: Boolean = false,
    val hitSize : Float = 25f,
    val selectedItem: String? = null
)
