package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.runtime.Composable

object PopupTheme {
    /**
     * Only readable during composition; the value comes from the nearest LocalExtendedColors
     * provider.
     */
    val colors: ExtendedColors
        @Composable
        get() = LocalExtendedColors.current
}
