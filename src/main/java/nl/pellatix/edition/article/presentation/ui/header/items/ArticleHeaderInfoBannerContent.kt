/*
 * Renders an article header banner: a full-width box filled with the banner's background color,
 * holding a width-restricted row with an optional logo, a combined label and sub-label text, and
 * an optional tappable information icon. Text styles and the trailing spacer height depend on the
 * current AppTheme.size. Tapping the icon passes its InformationViewData to the caller through
 * onInfoClicked.
 */
package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import nl.pellatix.edition.article.model.header.HeaderInfoBannerViewData
import nl.pellatix.edition.article.model.information.InformationViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun ArticleHeaderInfoBannerContent(
    modifier: Modifier = Modifier,
    infoBanner: HeaderInfoBannerViewData,
    onInfoClicked: (InformationViewData) -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(infoBanner.backgroundColor()),
        contentAlignment = Alignment.TopStart,
    ) {
        // The row is centered in the full-width box, so on wide screens the restricted content
        // sits in the middle while the background spans the whole width.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .restrictedContentWidth()
                .padding(vertical = Spacing.x200),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null imageUrl drops the logo and its end padding, so the text starts at the row's
            // left edge.
            infoBanner.imageUrl?.let {
                ArticleHeaderBrandLogo(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = Spacing.x100),
                    it,
                )
            }

            // Label and sub label share one annotated string, so each keeps its own span style but
            // they wrap as one paragraph; if both are null, the Text is still laid out, empty.
            buildAnnotatedString {
                infoBanner.label?.let { label ->
                    val text = label.text()
                    // The label is separated from the sub label by a space
                    withStyle(label.style[AppTheme.size].toSpanStyle()) { append("$text ") }
                }
                infoBanner.subLabel?.let { subLabel ->
                    val text = subLabel.text()
                    withStyle(subLabel.style[AppTheme.size].toSpanStyle()) { append(text) }
                }
            }.let {
                // Weight 1f against the 0.1f spacer below splits the leftover row width 10 to 1,
                // pushing the icon to the end with a small gap before it.
                Text(
                    it,
                    modifier = Modifier
                        .wrapContentWidth(Alignment.Start)
                        .padding(end = Spacing.x050)
                        .weight(1f),
                    color = AppTheme.colors.foregroundPrimary,
                )
            }
            Spacer(Modifier.weight(0.1f))
            infoBanner.clickableIcon?.let {
                InformationIcon(it, onInfoClicked)
            }
        }
    }
    // This spacer is a sibling of the box, so in a column parent it adds uncolored space below the
    // banner.
    Spacer(modifier = Modifier.height(infoBanner.bottomSpacing[AppTheme.size]))
}

@Composable
fun InformationIcon(
    icon: HeaderInfoBannerViewData.ClickableIcon,
    onInfoClicked: (InformationViewData) -> Unit,
) {
    // The lambda adapts the icon's InformationViewData to the no-argument callback
    // clickableWithBounce expects.
    val onClick: () -> Unit = { onInfoClicked(icon.informationViewData) }

    Icon(
        painter = painterResource(icon.resource),
        contentDescription = stringResource(icon.contentDescription),
        modifier = Modifier
            .clickableWithBounce(onClick = onClick)
            .wrapContentSize(),
        tint = AppTheme.colors.foregroundPrimary,
    )
}
