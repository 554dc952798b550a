/*
 * Holds one empty composable lambda for no-op content; unlike its internal counterpart, it is
 * public.
 */
package app.point

import androidx.compose.runtime.Composable

object ModalCloseBottomSheetSingletons {
    val content: @Composable () -> Unit = {}
}
