package app.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;

public abstract class TextStyles {
    /**
     * Shared instances created once at class load. The getters below return the same object on
     * every call.
     */
    private static final DefaultTypography defaultTypography = new DefaultTypography();
    private static final GoodsPriceTypography goodsPriceTypography = new GoodsPriceTypography();

    /**
     * The size is given in dp and converted to sp. Bit 2 of $default means weight was omitted, so
     * it falls back to normal. Bit 4 means lineHeight was omitted, so it falls back to
     * unspecified.
     */
    public static final TextStyle createTextStyle(float $this$createTextStyle, FontWeight weight, long lineHeight, Composer $composer, int $changed, int $default) {
        return createTextStyleImpl($this$createTextStyle, weight, lineHeight, $composer, $changed, $default);
    }

    private static final TextStyle createTextStyleImpl(float $this$createTextStyleImpl, FontWeight weight, long lineHeight, Composer $composer, int $changed, int $default) {
        $composer.startReplaceGroup(1855014629);
        if ((2 & $default) != 0) {
            weight = FontWeight.Companion.getNormal();
        }
        if ((4 & $default) != 0) {
            lineHeight = TextUnit.Companion.getUnspecified_XSAIIZE();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1855014629, $changed, -1, "com.example.common.views.theme.createTextStyle (Type.kt:17)");
        }
        TextStyle textStyle = new TextStyle(0L, dpToSp($this$createTextStyleImpl, $composer, $changed & 14), weight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646137, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return textStyle;
    }

    /**
     * Converts dp to sp using the LocalDensity of the current composition. The rendered size
     * equals the given dp whatever the font scale. With font scale 1.5, 15 dp gives 10 sp.
     */
    public static final long dpToSp(float $this$dpToSp, Composer $composer, int $changed) {
        $composer.startReplaceGroup(1533171076);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1533171076, $changed, -1, "com.example.common.views.theme.dpToSp (Type.kt:399)");
        }
        long j = toSpFromDensity(Dp.constructor_impl($this$dpToSp), $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return j;
    }

    public static final long toSpFromDensity(float $this$toSpFromDensity, Composer $composer, int $changed) {
        $composer.startReplaceGroup(1002726304);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1002726304, $changed, -1, "com.example.common.views.theme.dpToSp (Type.kt:402)");
        }
        // Reading LocalDensity here makes callers recompose when density or font scale changes.
        long j = $composer.consume(CompositionLocalsKt.getLocalDensity()).toSp_0xMU5do($this$toSpFromDensity);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return j;
    }

    public static final GoodsPriceTypography getGoodsPriceTypography() {
        return goodsPriceTypography;
    }

    public static final DefaultTypography getDefaultTypography() {
        return defaultTypography;
    }
}
