package app.ui.theme;

import androidx.compose.ui.unit.Dp;

public final class Elevation {
	/**
	 * This is the only instance, because the constructor is private. Resting elevation is fixed at
	 * 3 dp.
	 */
	public static final Elevation instance = new Elevation();

	private Elevation() {
	}

	public final float getRestingElevation() {
		return Dp.constructor_impl(3.0f);
	}
}
