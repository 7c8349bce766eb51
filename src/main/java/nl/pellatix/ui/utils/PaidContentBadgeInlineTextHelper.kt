/*
 * Builds the map Text uses to draw inline content. Paid content gets one entry under the badge id,
 * holding a fixed-size placeholder with an image on the theme's badge colour. Free content gets an
 * empty map.
 */
package nl.pellatix.ui.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.common.ui.R
import nl.pellatix.ui.compose.BrandDimensions
import nl.pellatix.ui.compose.LegacyAppTheme

/**
 * The "paid" badge in front of a teaser label. The text appends the inline content
 * [PAID_BADGE_ID] and passes [paidInlineContentMap] to Text, which draws the badge there.
 */
object PaidContentBadgeInlineTextHelper {
    /**
     * Text finds the map entry by this key, so the id appended to the string and the map key must
     * both be this constant.
     */
    const val PAID_BADGE_ID = "paidBadgeId"

    /**
     * Returns its argument unchanged; paidInlineContentMap consults it before building the map.
     */
    fun isPaidContentBadgeAvailable(paidContent: Boolean): Boolean = paidContent

    /** The badge under [PAID_BADGE_ID] for paid content; an empty map otherwise. */
    @Composable
    fun paidInlineContentMap(
        paidContent: Boolean,
        inlineContentModifier: Modifier = Modifier,
    ): Map<String, InlineTextContent> {
        // For free content the empty map means Text draws nothing under PAID_BADGE_ID.
        if (!isPaidContentBadgeAvailable(paidContent)) return emptyMap()
        // The theme colour is read once while the map is built and captured by the badge's content
        // lambda.
        val background = LegacyAppTheme.colors.paidContentBadgeBackgroundColor
        // The Placeholder reserves the badge's width and height in the text layout, centred on the
        // line, and the image fills that box.
        return mapOf(
            PAID_BADGE_ID to InlineTextContent(
                Placeholder(
                    width = BrandDimensions.paidContentBadgePlaceholderWidth,
                    height = BrandDimensions.paidContentBadgePlaceholderHeight,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
                ),
            ) {
                // contentDescription is null, so accessibility services skip the badge. The
                // caller's inlineContentModifier is applied before fillMaxSize and the rounded
                // background.
                Image(
                    painter = painterResource(R.drawable.ic_paid_content_badge),
                    contentDescription = null,
                    modifier = inlineContentModifier
                        .fillMaxSize()
                        .background(background, RoundedCornerShape(2.dp)),
                )
            },
        )
    }
}
