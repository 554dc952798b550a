/*
 * Declares what a tooltip host must offer: show a text tooltip anchored to a view with a callback
 * on dismissal, show one inside given bounds, and expose its tooltip state as a StateFlow. The
 * nested defaults class is the static bridge used when a Kotlin caller leaves out the bottom
 * margin of showGoodsTooltip; it fills in that margin and then forwards to the host.
 */
package net.sytador.common.module.viewmodel;

import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;

import android.view.View;

import androidx.compose.ui.geometry.Rect;

import kotlin.jvm.functions.Function1;

public interface TooltipHost {
    void showTooltipWithCallback(String text, View anchorView, float bottomMarginDp, Function1<? super Boolean, Unit> onDismiss);

    void showGoodsTooltip(String text, View anchorView, Rect bounds, float bottomMarginDp);

    StateFlow<?> getTooltipDelegate();

    abstract class TooltipHostDefaults {

        // Applies Kotlin default arguments: bit 8 of the mask selects the default bottom margin.
        public static void showGoodsTooltip(TooltipHost tooltipHost, String text, View anchorView, Rect bounds, float bottomMarginDp, int mask, Object marker) {
            // A non-null marker means a super call with defaults, which this bridge cannot
            // dispatch, so it fails at once instead of guessing.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showGoodsTooltip");
            }
            // Value 8 is the flag for the fourth argument, bottomMarginDp: mask 8 replaces
            // whatever margin was passed with 25 dp, while mask 0 keeps the caller's value.
            if ((mask & 8) != 0) {
                bottomMarginDp = 25.0f;
            }
            tooltipHost.showGoodsTooltip(text, anchorView, bounds, bottomMarginDp);
        }
    }
}
