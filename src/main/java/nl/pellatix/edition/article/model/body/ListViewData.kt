/*
 * Holds one list block of an article body: its items as HTML with a text style and prefix color, a
 * type choosing numbered or icon-marked items with their own style, and the vertical spacing
 * between items.
 */
package nl.pellatix.edition.article.model.body

import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

data class ListViewData(
    override val blockId: String,
    val content: List<Content>,
    val type: Type,
    val verticalSpacing: Dp,
) : BodyViewData() {
    data class Content(
        val html: String,
        val style: ResponsiveTextStyle,
        val prefixColor: ViewDataColor = defaultListItemPrefixColor,
    )

    sealed class Type {
        data class Ordered(val style: ResponsiveTextStyle) : Type()
        data class Unordered(val icon: String, val style: ResponsiveTextStyle) : Type()
    }

    companion object {
        /**
         * Fallback prefix color for items built without one, pairing the light and dark
         * neutral_1000 tones.
         */
        val defaultListItemPrefixColor = RawColor(
            light = AppLightColors.neutral_1000,
            dark = AppDarkColors.neutral_1000,
        )
    }
}
