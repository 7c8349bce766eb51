/*
 * Helpers that turn the current window size class into layout values. A width or height class
 * counts as large from Medium upward. The responsive holders are indexed by a WindowSize and pick
 * their compact, medium or expanded variant from the width alone. The composable overloads read
 * the size from AppTheme, so screens need not pass it.
 */
package nl.pellatix.edition.ui.components.screensize

import android.app.Activity
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.ResponsiveGridColumns
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.WindowSize
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun Activity.rememberWindowSizeClass(): WindowSizeClass = calculateWindowSizeClass(this)

/**
 * Depends on the size classes being ordered, so Medium and Expanded are large and Compact is not.
 */
val WindowWidthSizeClass.isLarge: Boolean
    get() = this >= WindowWidthSizeClass.Medium

val WindowHeightSizeClass.isLarge: Boolean
    get() = this >= WindowHeightSizeClass.Medium

/** The same check in the call forms the screens use: `width.isLarge()` and `isLarge(width)`. */
@JvmName("isLargeWidth")
fun WindowWidthSizeClass.isLarge(): Boolean = isLarge

@JvmName("isLargeHeight")
fun WindowHeightSizeClass.isLarge(): Boolean = isLarge

@JvmName("isLargeWidthOf")
fun isLarge(sizeClass: WindowWidthSizeClass): Boolean = sizeClass.isLarge

@JvmName("isLargeHeightOf")
fun isLarge(sizeClass: WindowHeightSizeClass): Boolean = sizeClass.isLarge

/**
 * Only size.width chooses the variant. For example, a Medium width returns medium.
 */
operator fun ResponsiveDimension.get(size: WindowSize): Dp = when (size.width) {
    WindowWidthSizeClass.Compact -> compact
    WindowWidthSizeClass.Medium -> medium
    WindowWidthSizeClass.Expanded -> expanded
    else -> {
        // Any other width class falls back to compact. The error is logged only when a Tolbaaken
        // logger is set.
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, "Unexpected size class: $size", null, TolbaakenLogLevel.Error) }
        compact
    }
}

/**
 * Uses the same width-based selection and compact fallback as the dimension lookup.
 */
operator fun ResponsiveSpacing.get(size: WindowSize): Dp = when (size.width) {
    WindowWidthSizeClass.Compact -> compact
    WindowWidthSizeClass.Medium -> medium
    WindowWidthSizeClass.Expanded -> expanded
    else -> {
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, "Unexpected size class: $size", null, TolbaakenLogLevel.Error) }
        compact
    }
}

operator fun ResponsiveGridColumns.get(size: WindowSize): Int = when (size.width) {
    WindowWidthSizeClass.Compact -> compact
    WindowWidthSizeClass.Medium -> medium
    WindowWidthSizeClass.Expanded -> expanded
    else -> {
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, "Unexpected size class: $size", null, TolbaakenLogLevel.Error) }
        compact
    }
}

operator fun ResponsiveTextStyle.get(size: WindowSize): TextStyle = when (size.width) {
    WindowWidthSizeClass.Compact -> compact
    WindowWidthSizeClass.Medium -> medium
    WindowWidthSizeClass.Expanded -> expanded
    else -> {
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, "Unexpected size class: $size", null, TolbaakenLogLevel.Error) }
        compact
    }
}

/**
 * Medium or Expanded widths get Spacing.x300 and Compact gets Spacing.x200. The height class plays
 * no part.
 */
@Composable
fun WindowSize.horizontalPadding(): Dp = if (width.isLarge) Spacing.x300 else Spacing.x200

/**
 * Reuses the width-based horizontal value, so vertical padding also ignores the height class.
 */
@Composable
fun WindowSize.verticalPadding(): Dp = horizontalPadding()

/**
 * Reads AppTheme.size, so it can only be called during composition.
 */
@Composable
fun ResponsiveTextStyle.get(): TextStyle = get(AppTheme.size)

/**
 * ResponsiveSpacing and ResponsiveGridColumns have no such overload and need an explicit size.
 */
@Composable
fun ResponsiveDimension.get(): Dp = get(AppTheme.size)
