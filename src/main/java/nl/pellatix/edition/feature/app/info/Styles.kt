/*
 * Text styles for the app info screen. Each is copied from the current LocalTextStyle, so unset
 * attributes come from the surrounding style, and each uses the brand's primary font.
 */
package nl.pellatix.edition.feature.app.info

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

internal object Styles {
    @Composable
    fun descriptionTextStyle() =
        LocalTextStyle.current.copy(
            fontSize = FontSize.X75,
            fontWeight = FontWeight.W400,
            fontFamily = AppFontFamily.primary(brand = AppTheme.brand),
            lineHeight = LineHeight.X100
        )
    /**
     * Unlike the description style, this keeps the line height inherited from the current text
     * style.
     */
    @Composable
    fun titleTextStyle() =
        LocalTextStyle.current.copy(
            fontSize = FontSize.X90,
            fontWeight = FontWeight.W400,
            fontFamily = AppFontFamily.primary(brand = AppTheme.brand),
        )

}
