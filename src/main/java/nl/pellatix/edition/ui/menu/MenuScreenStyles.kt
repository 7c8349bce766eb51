/*
 * Gives a menu screen its header, title and subtitle text styles, each resolved only within
 * composition.
 */
package nl.pellatix.edition.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

interface MenuScreenStyles {
    @Composable
    fun headerStyle(): TextStyle

    @Composable
    fun titleStyle(): TextStyle

    @Composable
    fun subTitleStyle(): TextStyle
}
