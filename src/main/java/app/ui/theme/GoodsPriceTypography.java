package app.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

// 태블릿 타이포그래피
public final class GoodsPriceTypography extends Typographies {
    /**
     * Both typography singletons pass the same arguments to Typographies. This class adds only the
     * goodsPrice override below.
     */
    public GoodsPriceTypography() {
        super(null, 1, null);
    }

    @Override
    public TextStyle getGoodsPrice(Composer $composer, int $changed) {
        $composer.startReplaceGroup(785428707);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(785428707, $changed, -1, "com.example.common.views.theme.TabletTypographies.goodsPrice (Type.kt:407)");
        }
        TextStyle textStyle = new TextStyle(0L, TextStyles.dpToSp(14.0f, $composer, 6), FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return textStyle;
    }
}
