/*
 * Sets up the design-system theme for Compose. AppTheme chooses dark mode and window size classes,
 * then ProvideAppTheme turns the brand into colours, dimensions, button styles, a text style and a
 * font scale, provides them as composition locals, and wraps the content in MaterialTheme. The
 * AppTheme object reads those locals back, so its getters only work below such a provider. Brand,
 * button styles and size classes throw without one, while colours, dimensions and dark mode fall
 * back to defaults.
 */
package nl.pellatix.edition.ui.components.system

import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.core.os.LocaleListCompat
import java.util.Locale
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.extensions.getConfigurationNightMode
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.ui.components.compose.isPreview
import nl.pellatix.edition.ui.components.system.buttons.getButtonStyles
import nl.pellatix.edition.ui.components.system.buttons.model.ButtonStyle
import nl.pellatix.edition.ui.components.system.colors.Colors
import nl.pellatix.edition.ui.components.system.colors.brands.getColors
import nl.pellatix.edition.ui.components.system.colors.brands.volkskrantLightColors
import nl.pellatix.edition.ui.components.system.colors.toColorSchemes
import nl.pellatix.edition.ui.components.system.dimensions.Dimensions
import nl.pellatix.edition.ui.components.system.dimensions.brands.volkskrantDimensions
import nl.pellatix.edition.ui.components.system.dimensions.getDimensions

/**
 * The APP Theme object for accessing currently active [colors], [darkMode], [dimensions] and any other parts of the
 * Design System. Import the [AppTheme] in any composable to access the list of currently active values as if they
 * are children of AppTheme.
 */
object AppTheme {
    val colors: Colors
        @Composable get() = LocalColors.current

    val darkMode: Boolean
        @Composable get() = LocalDarkMode.current

    val dimensions: Dimensions
        @Composable get() = LocalDimensions.current

    val brand: DpgBrand
        @Composable get() = LocalBrand.current

    /**
     * Built anew on each read from both size-class locals, so reading it outside ProvideAppTheme
     * throws through their error defaults.
     */
    val size: WindowSize
        @Composable get() = WindowSize(
            width = LocalWidthSizeClass.current,
            height = LocalHeightSizeClass.current,
        )
}

/**
 * Used only when no provider is present: Volkskrant light colours, whatever the dark mode.
 */
val LocalColors = staticCompositionLocalOf { volkskrantLightColors }

val LocalDarkMode = staticCompositionLocalOf { isDarkModeEnabled() }

/**
 * No usable default: reading it without a provider throws IllegalStateException.
 */
val LocalWidthSizeClass =
    staticCompositionLocalOf<WindowWidthSizeClass> { error("LocalScreenSize not present") }

val LocalHeightSizeClass =
    staticCompositionLocalOf<WindowHeightSizeClass> { error("LocalScreenSize not present") }

val LocalDimensions = staticCompositionLocalOf { volkskrantDimensions }

val LocalBrand = staticCompositionLocalOf<DpgBrand> { error("LocalBrand should be provided") }

val LocalButtonStyles = staticCompositionLocalOf<ButtonStyle> { error("LocalButtonStyle should be provided") }


/**
 * True only in a Compose preview whose configuration has night mode on.
 */
val isDarkModePreviewEnabled: Boolean
    @Composable get() = isPreview && getConfigurationNightMode()

/**
 * Dark mode defaults to preview night mode or system dark mode. A null widthSizeClass is inferred
 * from the configuration's screen width, while height is always inferred. For example, 700dp wide
 * and 400dp high gives Medium and Compact.
 */
@Composable
fun AppTheme(
    applyDecorations: Boolean = true,
    brand: DpgBrand,
    darkMode: Boolean = isDarkModePreviewEnabled || isDarkModeEnabled(),
    fontScale: Float = LocalDensity.current.fontScale,
    widthSizeClass: WindowWidthSizeClass? = null,
    content: @Composable () -> Unit,
) = CompositionLocalProvider(LocalDarkMode provides darkMode) {
    ProvideAppTheme(
        applyDecorations,
        brand,
        fontScale,
        WindowSize(
            width = widthSizeClass ?: inferWindowWidthSizeClass(LocalConfiguration.current.screenWidthDp),
            height = inferWindowHeightSizeClass(LocalConfiguration.current.screenHeightDp)
        ),
        content
    )
}

@Composable
fun ProvideAppTheme(
    applyDecorations: Boolean = true,
    brand: DpgBrand,
    fontScale: Float,
    size: WindowSize,
    content: @Composable () -> Unit,
) {
    val appliedBrandColors = brand.getColors()
    val colorScheme = appliedBrandColors.toColorSchemes()
    // LocalDensity keeps the current pixel density and swaps in fontScale. The default fontScale
    // from AppTheme therefore leaves text size unchanged.
    CompositionLocalProvider(
        LocalBrand provides brand,
        LocalContext provides dutchLocale(),
        LocalColors provides appliedBrandColors,
        LocalTextStyle provides TextStyle(
            color = appliedBrandColors.foregroundPrimary,
            fontFamily = AppFontFamily.primary(brand)
        ),
        LocalWidthSizeClass provides size.width,
        LocalHeightSizeClass provides size.height,
        LocalDimensions provides brand.getDimensions(),
        LocalButtonStyles provides brand.getButtonStyles(appliedBrandColors),
        LocalDensity provides Density(
            LocalDensity.current.density,
            fontScale
        )
    ) {
        // The Material colour scheme comes from the same brand colours as LocalColors, so Material
        // components and custom ones agree.
        MaterialTheme(
            colorScheme = colorScheme
        ) {
            // When applyDecorations is false, the content skips Surface and gets no Surface
            // background or content colour.
            if (applyDecorations) {
                Surface {
                    content()
                }
            } else {
                content()
            }
        }
    }
}

// Wraps the current context with a Dutch locale and applies it application-wide.
@Composable
fun dutchLocale(): ContextWrapper {
    // Wraps the current context and sets the Dutch locale on the configuration from its resources.
    // It also sets the application locales, and runs again on every composition of ProvideAppTheme
    // because it is not inside an effect.
    val context = ContextWrapper(LocalContext.current)
    val locale = Locale("nl")
    val config = context.resources.configuration
    config.setLocale(locale)
    AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(locale))
    return context
}


/**
 * Width breakpoints in dp: below 600 is Compact, 600 to 839 is Medium, and 840 and up is Expanded.
 * For example, 600 gives Medium.
 */
fun inferWindowWidthSizeClass(width: Int): WindowWidthSizeClass {
    return when {
        width < 600 -> WindowWidthSizeClass.Compact
        width < 840 -> WindowWidthSizeClass.Medium
        else -> WindowWidthSizeClass.Expanded
    }
}

/**
 * Height breakpoints in dp: below 440 is Compact, 440 to 899 is Medium, and 900 and up is
 * Expanded. For example, 899 gives Medium.
 */
fun inferWindowHeightSizeClass(height: Int): WindowHeightSizeClass {
    return when {
        height < 440 -> WindowHeightSizeClass.Compact
        height < 900 -> WindowHeightSizeClass.Medium
        else -> WindowHeightSizeClass.Expanded
    }
}
