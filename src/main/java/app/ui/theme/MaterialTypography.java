package app.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

public final class MaterialTypography {
	/**
	 * Every style here sizes text in dp through dpToSp, so font scale does not change the rendered
	 * size. h5 is 18 dp normal with a 24 dp line height.
	 */
	public final TextStyle getH5(Composer $composer, int $changed) {
		$composer.startReplaceGroup(284071654);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(284071654, $changed, -1, "com.example.common.views.theme.MaterialTypography.h5 (Type.kt:49)");
		}
		TextStyle textStyle = new TextStyle(0L, TextStyles.dpToSp(18.0f, $composer, 6), FontWeight.Companion.getNormal(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextStyles.dpToSp(24.0f, $composer, 6), null, null, null, 0, 0, null, 16646137, null);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
		$composer.endReplaceGroup();
		return textStyle;
	}

	/**
	 * body1 is identical to goodsPrice: 14 dp bold with no line height. Change both together if
	 * they must stay the same.
	 */
	public final TextStyle getBody1(Composer $composer, int $changed) {
		$composer.startReplaceGroup(-1600193536);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(-1600193536, $changed, -1, "com.example.common.views.theme.MaterialTypography.body1 (Type.kt:70)");
		}
		TextStyle textStyle = new TextStyle(0L, TextStyles.dpToSp(14.0f, $composer, 6), FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
		$composer.endReplaceGroup();
		return textStyle;
	}

	/**
	 * Caption is 9.5 dp normal. Its 0.4 dp letter spacing is converted the same way as the size.
	 */
	public final TextStyle getCaption(Composer $composer, int $changed) {
		$composer.startReplaceGroup(1751092233);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(1751092233, $changed, -1, "com.example.common.views.theme.MaterialTypography.caption (Type.kt:100)");
		}
		TextStyle textStyle = new TextStyle(0L, TextStyles.dpToSp(9.5f, $composer, 6), FontWeight.Companion.getNormal(), null, null, null, null, TextStyles.dpToSp(0.4f, $composer, 6), null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777081, null);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
		$composer.endReplaceGroup();
		return textStyle;
	}

	/**
	 * Button is 12 dp normal with a 20 dp line height.
	 */
	public final TextStyle getButton(Composer $composer, int $changed) {
		$composer.startReplaceGroup(2106199905);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(2106199905, $changed, -1, "com.example.common.views.theme.MaterialTypography.button (Type.kt:90)");
		}
		TextStyle textStyle = new TextStyle(0L, TextStyles.dpToSp(12.0f, $composer, 6), FontWeight.Companion.getNormal(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextStyles.dpToSp(20.0f, $composer, 6), null, null, null, 0, 0, null, 16646137, null);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
		$composer.endReplaceGroup();
		return textStyle;
	}
}
