/*
 * Holds three stored LazyItemScope lambdas that hand their receiver to SpacerItemLambda,
 * SpacerItemLambda2 and RegionTitleLambda, so lazy-list item calls can reuse one instance each.
 */
package net.sytador.common.newweb.delivery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object DeliveryAddressComposables {

    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        SpacerItemLambda(this)
    }

    val spacerItemLambda2: @Composable LazyItemScope.() -> Unit = {
        SpacerItemLambda2(this)
    }

    val regionTitleLambda: @Composable LazyItemScope.() -> Unit = {
        RegionTitleLambda(this)
    }
}
