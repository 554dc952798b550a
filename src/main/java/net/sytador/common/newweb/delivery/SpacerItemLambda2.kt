/*
 * Emits an 8.dp tall spacer for a lazy list, the same output as SpacerItemLambda. invoke hands off
 * to the private renderItem, and DeliveryAddressComposables exposes it as spacerItemLambda2.
 */
package net.sytador.common.newweb.delivery

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerItemLambda2 {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        renderItem(scope)
    }

    /**
     * 고정 높이를 적용하는 Spacer 아이템 렌더링
     */
    @Composable
    private fun renderItem(scope: LazyItemScope) {
        Spacer(
            modifier = Modifier.height(8.dp)
        )
    }
}
