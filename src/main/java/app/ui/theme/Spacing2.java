package app.ui.theme;

import androidx.compose.ui.unit.Dp;

public final class Spacing2 {
	/**
	 * Each field holds the dp value in its name, e.g. spacing12 is 12 dp. Defaults.getSpacing
	 * builds a new Spacing2 per call, but the values are constants, so all instances are
	 * interchangeable.
	 */
	private final float spacing10 = Dp.constructor_impl(10.0f);
	private final float spacing12 = Dp.constructor_impl(12.0f);
	private final float spacing16 = Dp.constructor_impl(16.0f);
	private final float spacing20 = Dp.constructor_impl(20.0f);
	private final float spacing24 = Dp.constructor_impl(24.0f);
	private final float spacing32 = Dp.constructor_impl(32.0f);
	private final float spacing4 = Dp.constructor_impl(4.0f);
	private final float spacing5 = Dp.constructor_impl(5.0f);
	private final float spacing6 = Dp.constructor_impl(6.0f);
	private final float spacing64 = Dp.constructor_impl(64.0f);
	private final float spacing8 = Dp.constructor_impl(8.0f);


	public final float getSpacing32() {
		return this.spacing32;
	}



	public final float getSpacing16() {
		return this.spacing16;
	}

	public final float getSpacing20() {
		return this.spacing20;
	}

	public final float getSpacing8() {
		return this.spacing8;
	}

	public final float getSpacing12() {
		return this.spacing12;
	}

	public final float getSpacing10() {
		return this.spacing10;
	}

	public final float getSpacing4() {
		return this.spacing4;
	}

	public final float getSpacing6() {
		return this.spacing6;
	}
}
