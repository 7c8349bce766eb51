/*
 * Builds the styled description text for a push box: invoke wraps the given string in a RawString
 * and pairs it with a TextStyle chosen for the injected brand. The brand is fixed per instance, so
 * every call on one mapper gets the same style.
 */
package nl.pellatix.edition.push.ui.box

import javax.inject.Inject

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.RawString

internal class PushBoxDescriptionMapper @Inject constructor(private val brand: DpgBrand) {

    /**
     * Only the style depends on the brand; the description text is passed to RawString as it is.
     */
    operator fun invoke(description: String) = StyleableViewDataString(
        RawString(description),
        ResponsiveTextStyle(descriptionStyle),
    )

    /**
     * This is a getter, so it builds a new TextStyle on each read. All brands share FontSize.X90
     * and differ in weight, family and line height; for example, De Morgen alone uses Light and
     * shares LineHeight.X150 with Trouw. The when has no else branch, so adding a DpgBrand value
     * stops compilation until a branch is added here.
     */
    val descriptionStyle: TextStyle
        get() = when (brand) {
            DpgBrand.Volkskrant -> TextStyle(
                fontSize = FontSize.X90,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily.VK.benton,
                lineHeight = LineHeight.X140,
            )

            DpgBrand.Parool -> TextStyle(
                fontSize = FontSize.X90,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily.PR.balto,
                lineHeight = LineHeight.X125,
            )

            DpgBrand.DeMorgen -> TextStyle(
                fontSize = FontSize.X90,
                fontWeight = FontWeight.Light,
                fontFamily = AppFontFamily.DM.museo,
                lineHeight = LineHeight.X150,
            )

            DpgBrand.Trouw -> TextStyle(
                fontSize = FontSize.X90,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily.TR.graphik,
                lineHeight = LineHeight.X150,
            )

            DpgBrand.Humo -> TextStyle(
                fontSize = FontSize.X90,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily.HM.neue,
                lineHeight = LineHeight.X125,
            )
        }
}
