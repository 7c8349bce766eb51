package nl.pellatix.edition.ui.components.system

import androidx.compose.runtime.Composable

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.colors.Colors
import nl.pellatix.edition.ui.components.system.dimensions.Dimensions

/**
 * The APP Theme object for accessing currently active [colors], [darkMode], [dimensions] and any other parts of the
 * Design System. Import the [AppTheme] in any composable to access the list of currently active values as if they
 * are children of AppTheme.
 */
object AppTheme {
    /**
     * Each getter reads its CompositionLocal on every access, so values come from the nearest
     * provider and can only be read during composition.
     */
    val colors: Colors
        @Composable get() = LocalColors.current

    val darkMode: Boolean
        @Composable get() = LocalDarkMode.current

    val dimensions: Dimensions
        @Composable get() = LocalDimensions.current

    val brand: DpgBrand
        @Composable get() = LocalBrand.current

    /**
     * A new WindowSize is built on every read from the current width and height size classes.
     */
    val size: WindowSize
        @Composable get() = WindowSize(
            width = LocalWidthSizeClass.current,
            height = LocalHeightSizeClass.current,
        )
}
