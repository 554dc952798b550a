/*
 * Holds two composable lambdas as static fields. One is empty, and the other shows the shortcut
 * bottom sheet with every shortcut, no-op callbacks and a sheet state that starts expanded.
 */
package app.belvavik

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterialApi::class)
object ShortCutBottomSheetComposables {
	@JvmField
	val lambda1: @Composable () -> Unit =  {}
	@JvmField
	val lambda2: @Composable () -> Unit =  {
		ShortCutBottomSheet(getAllShortCuts(), { _ -> }, rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Expanded), {})
	}
}
