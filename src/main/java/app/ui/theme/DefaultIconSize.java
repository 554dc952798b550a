package app.ui.theme;

import androidx.compose.ui.unit.Dp;

public final class DefaultIconSize extends ListDimens {
	/**
	 * Icon size is fixed at 24 dp, the same as the default minimum height.
	 */
	private final float size = Dp.constructor_impl(24.0f);
}
