/*
 * Emits a fixed 8.dp tall spacer as a lazy-list item, and invoke forwards to the private
 * renderItem. The spacer sets no width, so only its height adds space.
 */
package net.sytador.common.newweb.delivery

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerItemLambda {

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
