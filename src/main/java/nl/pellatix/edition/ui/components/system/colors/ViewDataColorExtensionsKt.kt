/*
 * Resolves view-data color descriptions into concrete Compose colors for the current theme mode,
 * including colors that depend on focus.
 */
@file:JvmName("ViewDataColorExtensionsKt")

package nl.pellatix.edition.ui.components.system.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.viewdata.FocusableRawViewDataColor
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceColor
import nl.pellatix.edition.viewdata.ThemeColor
import nl.pellatix.edition.viewdata.ViewDataColor

@Composable
operator fun ViewDataColor.invoke(): Color {
    // This when is an expression without an else branch, so it must cover every ViewDataColor
    // subtype. A new subtype will not compile until it gets a branch here.
    return when (this) {
        is RawColor -> if (AppTheme.darkMode) dark else light
        is ResourceColor -> colorResource(id)
        is ThemeColor.ForegroundPrimary -> AppTheme.colors.foregroundPrimary
    }
}

@Composable
operator fun FocusableRawViewDataColor.invoke(focused: Boolean): Color {
    // this.focused is needed because the focused parameter shadows the property. The chosen
    // RawColor is then resolved by mode, so focused in dark mode gives focused.dark.
    val rawColor = if (focused) { this.focused } else { idle }
    return rawColor()
}
