package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Colors are packed ARGB values with alpha in the top byte. Opaque values exceed the int range and
 * need long literals. The shadow value has alpha 0x40, and 64/255 is about 25%.
 */
public final class ColorPalette {
	// === Surface Colors ===
	private final long background = ColorKt.Color(4294506745L);            // #F8F8F9
	private final long surfaceGray = ColorKt.Color(4293980402L);         // #F0F0F2
	private final long divider = ColorKt.Color(4293322472L);             // #E6E6E8

	// === Text Colors ===
	private final long textSecondary = ColorKt.Color(4291677650L);         // #CDCDD2
	private final long textPrimary = ColorKt.Color(4284703592L);         // #636368

	/**
	 * This getter sits above the field it reads, but field initializers run during construction,
	 * so it never sees an unset value.
	 */
	public final long getBlack() {
		return this.black;
	}

	// === Base Colors ===
	private final long black = ColorKt.Color(4278190080L);               // #000000
	private final long shadow = ColorKt.Color(1073741824);               // 25% Black
	private final long white = ColorKt.Color(4294967295L);               // #FFFFFF


	public final long getShadow() {
		return this.shadow;
	}


	public final long getBackground() {
		return this.background;
	}

	public final long getSurfaceGray() {
		return this.surfaceGray;
	}

	public final long getDivider() {
		return this.divider;
	}



	public final long getTextSecondary() {
		return this.textSecondary;
	}

	public final long getTextPrimary() {
		return this.textPrimary;
	}




	public final long getWhite() {
		return this.white;
	}
}
