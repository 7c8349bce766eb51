/*
 * Fixed Roboto styles for teasers from other media, the same for every brand because neither
 * method reads any theme state.
 */
package nl.pellatix.edition.feature.component.teaser.basic.label

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.ui.components.system.AppFontFamily

object FromOtherMediaTypography {

    /**
     * Line height is 1.25 times the size: 13 sp × 1.25 = 16.25 sp.
     */
    fun basicTeaserItemLabelFontStyle(): TextStyle {
        return TextStyle(
            fontSize = 13.sp,
            fontWeight = FontWeight.W400,
            fontFamily = AppFontFamily.Unbranded.roboto,
            lineHeight = 16.25.sp,
        )
    }

    /**
     * Line height is 1.15 times the size: 21 sp × 1.15 = 24.15 sp; unlike the label style, this
     * one can only be called from a composable.
     */
    @Composable
    fun basicTeaserItemTextFontStyle(): TextStyle {
        return TextStyle(
            fontSize = 21.sp,
            fontWeight = FontWeight.W500,
            fontFamily = AppFontFamily.Unbranded.roboto,
            lineHeight = 24.15.sp,
        )
    }
}
