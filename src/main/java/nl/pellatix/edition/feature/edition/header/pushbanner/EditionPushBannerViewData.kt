/*
 * Holds the appearance of the push banner: button and message styling plus the outer border
 * colour. The composable resolves each ViewDataColor and ViewDataString by invoking it.
 */
package nl.pellatix.edition.feature.edition.header.pushbanner

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

data class EditionPushBannerViewData(
    val button: ButtonViewData,
    val message: MessageViewData,
    val pushBannerBoarderColor: ViewDataColor,
) {
    data class MessageViewData(
        val text: ViewDataString?,
        val style: TextStyle,
        val textColor: ViewDataColor,
    )

    data class ButtonViewData(
        val style: TextStyle,
        val textColor: ViewDataColor,
        val shape: Shape,
        val borderColor: ViewDataColor,
    )
}
