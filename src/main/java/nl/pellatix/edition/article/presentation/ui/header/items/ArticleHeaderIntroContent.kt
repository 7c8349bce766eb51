/*
 * Renders an article header's intro as HTML text, optionally followed by a divider, and always
 * ends with bottom spacing, all driven by HeaderIntroViewData. The text fills the column width.
 * The column's horizontal alignment, derived from the divider setting, therefore only positions a
 * divider narrower than the column. The divider is drawn either from a tinted image asset or as a
 * Material divider. Links tapped in the text are passed to onLinkClicked.
 */
package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.header.HeaderIntroViewData
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.viewdata.resources

@Composable
fun ArticleHeaderIntroContent(
    modifier: Modifier = Modifier,
    intro: HeaderIntroViewData,
    onLinkClicked: (String) -> Unit,
) {
    Column(
        modifier = modifier.restrictedContentWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = intro.bottomDivider.toAlignment(),
    ) {
        // The style is resolved for the current screen size and copied with automatic hyphenation.
        // Long words can then break across lines inside the full-width text.
        HtmlText(
            text = intro.text(resources()),
            modifier = Modifier.fillMaxWidth(),
            style = intro.textStyle.get(AppTheme.size).copy(hyphens = Hyphens.Auto),
            onLinkClick = onLinkClicked,
            textAlign = intro.textAlignment.toTextAlign()
        )

        // The divider and its top padding appear only in the Shown case. Any other case skips
        // straight to the bottom spacing.
        if (intro.bottomDivider is HeaderIntroViewData.BottomDivider.Shown) {
            Spacer(Modifier.height(intro.bottomDivider.topPadding))
            // A width of -1.dp makes the divider span the full width
            val dividerModifier =
                if (intro.bottomDivider.width == (-1).dp) Modifier.fillMaxWidth()
                else Modifier.width(intro.bottomDivider.width)

            // With an asset, the image is sized to the divider width, and the thickness becomes
            // its height. It is tinted foregroundPrimary so it matches the colour of the plain
            // Divider branch.
            if (intro.bottomDivider.asset != null) {
                Image(
                    modifier = dividerModifier.height(intro.bottomDivider.thickness),
                    painter = painterResource(intro.bottomDivider.asset),
                    contentDescription = null,
                    contentScale = intro.bottomDivider.assetContentScale,
                    colorFilter = ColorFilter.tint(AppTheme.colors.foregroundPrimary)
                )
            } else {
                // Without an asset, a Material divider is drawn with the same width modifier and
                // thickness.
                Divider(
                    modifier = dividerModifier,
                    thickness = intro.bottomDivider.thickness,
                    color = AppTheme.colors.foregroundPrimary
                )
            }
        }

        // This spacing is added whether or not a divider was shown, and its height is chosen for
        // the current screen size.
        Spacer(Modifier.height(intro.bottomSpacing.get(AppTheme.size)))
    }
}
