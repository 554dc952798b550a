/*
 * Supplies app-wide theme values to a Compose subtree through static composition locals, then
 * wraps that subtree in MaterialTheme. provideAppLocals picks tablet or default dimensions and
 * text styles from ConfigUtils.isTablet, and light or dark colors from the dark-theme flag. It
 * binds these together with the optional activity and view-model factory before rendering content,
 * so any read of these locals outside it hits the throwing default.
 */
package app.ui.theme

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.ViewModelProvider
import app.util3.ConfigUtils

object AppLocals {

    /**
     * Each default factory throws, so a missing provider fails loudly rather than yielding a
     * silent fallback; nullable types still allow explicitly providing null.
     */
    private val LocalViewModelFactory = staticCompositionLocalOf<ViewModelProvider.Factory?> {
        throw IllegalStateException("No ViewModelFactory provided")
    }

    private val LocalActivity = staticCompositionLocalOf<Activity?> {
        throw IllegalStateException("No activity provided")
    }

    val LocalExtendDimensions = staticCompositionLocalOf<ComponentSpec> {
        throw IllegalStateException("No extend dimensions provided")
    }

    val LocalExtendColors = staticCompositionLocalOf<ThemeColors> {
        throw IllegalStateException("No extend colors provided")
    }

    val LocalExtendTypography = staticCompositionLocalOf<Typographies> {
        throw IllegalStateException("No extend typography provided")
    }

    /**
     * Despite its name, this local carries the VectorIcons object.
     */
    val LocalTypography = staticCompositionLocalOf<VectorIcons> {
        throw IllegalStateException("No extend typography provided")
    }

    @Composable
    fun provideAppLocals(
        context: Context,
        activity: Activity? = null,
        viewModelFactory: ViewModelProvider.Factory? = null,
        isSystemInDarkTheme: Boolean = isSystemInDarkTheme(),
        content: @Composable () -> Unit
    ) {
        // A tablet selects ThemeSpecs.extraTypography and TextStyles.goodsPriceTypography
        // together; otherwise both fall back to their default sets.
        val isTablet = ConfigUtils.isTablet(context)
        val dimensions = if (isTablet) ThemeSpecs.extraTypography else ThemeSpecs.defaultSpec
        val colors = if (isSystemInDarkTheme) AppTheme.darkTheme else AppTheme.lightTheme
        val textStyle = if (isTablet) TextStyles.goodsPriceTypography else TextStyles.defaultTypography
        CompositionLocalProvider(
            LocalActivity provides activity,
            LocalExtendDimensions provides dimensions,
            LocalViewModelFactory provides viewModelFactory,
            LocalExtendColors provides colors,
            LocalExtendTypography provides textStyle,
            LocalTypography provides VectorIcons
        ) {
            // Reading LocalExtendColors works here only because this lambda runs inside the
            // provider, so Material components get the palette just chosen.
            MaterialTheme(
                colors = LocalExtendColors.current.material,
                content = content
            )
        }
    }

}
