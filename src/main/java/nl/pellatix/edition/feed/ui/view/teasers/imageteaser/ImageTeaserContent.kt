/*
 * Renders the text block of an image teaser as a full-width row in which the text column takes a
 * fraction of the width and sits at the start, center or end, with weighted spacers filling the
 * rest. The column stacks a combined label/sublabel line above the title. That line can carry an
 * inline paid-content badge before it. calculateSpacersWeights turns the title's width fraction
 * and the position's alignment into the two spacer weights. An optional linear gradient is painted
 * behind the whole row, spacers included. Colors supplied as strings are converted with Android's
 * Color.parseColor.
 */
package nl.pellatix.edition.feed.ui.view.teasers.imageteaser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feed.domain.model.teaser.extra.ContentAlignment
import nl.pellatix.edition.feed.domain.model.teaser.extra.backgroundGradient
import nl.pellatix.edition.feed.domain.model.teaser.extra.horizontalAlignment
import nl.pellatix.edition.feed.domain.model.teaser.extra.textAlignment
import nl.pellatix.edition.feed.domain.model.teaser.type.ImageTeaser
import nl.pellatix.edition.feed.ui.view.toImageTeaserLabelString
import nl.pellatix.edition.feed.ui.view.toImageTeaserSublabelString
import nl.pellatix.edition.feature.component.teaser.toImageTeaserTitleString
import nl.pellatix.edition.feed.ui.view.toTeaserFontStyle
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.ui.utils.PaidContentBadgeInlineTextHelper

/**
 * Alignment of both text lines comes from the title. Position comes from the text position, and
 * the width fraction comes from the title.
 */
@Composable
fun ImageTeaserContent(item: ImageTeaser) {
    // calculate broad alignment text of Fragment
    val textAlignment = item.text?.title.textAlignment()

    // calculate width/alignment of container including spacers
    val fragmentWidth = item.text?.title?.width?.toFloat() ?: 1f
    // A missing title width gives 1f, so both spacer weights become 0 and the column fills the
    // row. For example, a width of 0.75 with Center gives weights 0.12 and 0.13.
    val (startWeight, endWeight) = calculateSpacersWeights(
        fragmentWidth,
        item.text?.position.horizontalAlignment,
    )

    val backgroundGradient = item.text?.backgroundGradient

    // IntrinsicSize.Min sizes the row to its content's minimum intrinsic height, so the background
    // is only as tall as the text column needs.
    var parentModifier = Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Min)
    if (backgroundGradient != null) {
        // The gradient sits on the row rather than the column, so it also spans the spacer areas.
        parentModifier = parentModifier.background(
            brush = Brush.linearGradient(
                colorStops = *backgroundGradient.colorStops,
                start = backgroundGradient.startOffset,
                end = backgroundGradient.endOffset,
            ),
        )
    }

    Row(
        modifier = parentModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Compose's weight modifier rejects non-positive values, so a zero spacer is left out
        // instead of being given weight 0. A width above 1 makes both weights negative, so neither
        // spacer is drawn.
        if (startWeight > 0) {
            Spacer(
                modifier = Modifier
                    .weight(startWeight)
                    .background(Color.Transparent)
            )
        }

        // With the spacers present, the column's weight plus both spacer weights add up to 1, so
        // the column gets exactly its fraction of the row.
        Column(
            modifier = Modifier
                .weight(fragmentWidth)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Emits nothing when there are no labels or both label strings are empty. In that case
            // no top or bottom padding is reserved above the title.
            LabelAndSublabelText(item, textAlignment, Modifier)

            // Title
            item.text?.title?.value?.takeIf { it.isNotEmpty() }?.let { title ->
                var style = AppTheme.typography.imageTeaser.title
                    .toTeaserFontStyle(item.text?.title?.typographySet)
                // Only the color is replaced; the font settings from typographySet are kept.
                item.text?.title?.textColor?.let {
                    style = style.copy(color = Color(android.graphics.Color.parseColor(it)))
                }
                Text(
                    text = title.toImageTeaserTitleString(),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = textAlignment,
                    style = style
                )
            }
        }

        if (endWeight > 0) {
            Spacer(Modifier.weight(endWeight))
        }
    }
}

@Composable
private fun LabelAndSublabelText(
    teaser: ImageTeaser,
    alignment: TextAlign,
    modifier: Modifier
) {
    teaser.text?.labels?.let { labels ->
        val label = labels.label
            ?.toImageTeaserLabelString()
        val labelColor = labels.labelColor?.let { Color(android.graphics.Color.parseColor(it)) }
        val sublabel = labels.subLabel
            ?.toImageTeaserSublabelString()
        val sublabelColor = labels.subLabelColor?.let { Color(android.graphics.Color.parseColor(it)) }
        val isSublabelOnNewLine = labels.subLabelOnNewLine

        // Returning here skips the badge too, even for paid content.
        if (label.isNullOrEmpty() && sublabel.isNullOrEmpty()) return

        val paidContent = teaser.paidContent
        val imageTeaserLabelAndSublabelText = buildAnnotatedString {
            // Compose draws this placeholder only if the inlineContent map passed to Text below
            // has an entry under the same id.
            if (PaidContentBadgeInlineTextHelper.isPaidContentBadgeAvailable(paidContent = paidContent)) {
                appendInlineContent(id = "paidBadgeId")
            }

            if (!label.isNullOrEmpty()) {
                withStyle(
                    style = AppTheme.typography.imageTeaser.label.toSpanStyle()
                        .copy(color = labelColor ?: AppTheme.typography.imageTeaser.label.color)
                ) {
                    // The trailing space separates the label from a sublabel on the same line. The
                    // newline stays inside the label style and is added only when a sublabel
                    // follows.
                    append("$label ")
                    if (isSublabelOnNewLine && !sublabel.isNullOrEmpty()) {
                        append("\n")
                    }
                }
            }

            // The sublabel falls back to the theme's sublabel color when no color string is given.
            if (!sublabel.isNullOrEmpty()) {
                withStyle(
                    style = AppTheme.typography.imageTeaser.sublabel.toSpanStyle()
                        .copy(color = sublabelColor ?: AppTheme.typography.imageTeaser.sublabel.color)
                ) {
                    append(sublabel)
                }
            }

        }

        // Built from the same paidContent as the availability check above, so the placeholder and
        // its content are decided from one source.
        val paidBadgeInlineContentMap = PaidContentBadgeInlineTextHelper.paidInlineContentMap(
            paidContent = paidContent,
            inlineContentModifier = Modifier.padding(end = 4.dp),
        )

        Text(
            text = imageTeaserLabelAndSublabelText,
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    top = 2.dp,
                    bottom = AppTheme.dimensions.firstLineAndTitlePadding,
                ),
            textAlign = alignment,
            inlineContent = paidBadgeInlineContentMap,
        )
    }
}

/**
 * Returns the weights of the start and end spacers that accompany the content.
 * The offset of the spacers depends on the desired alignment.
 */
private fun calculateSpacersWeights(
    contentWidth: Float,
    horizontalContentAlignment: ContentAlignment
): Pair<Float, Float> {
    // contentWidth is the column's share of the row, expected between 0 and 1.
    val nonContentWidth = 1f - contentWidth
    return when (horizontalContentAlignment) {
        ContentAlignment.StartOrTop -> 0f to nonContentWidth
        ContentAlignment.EndOrBottom -> nonContentWidth to 0f
        ContentAlignment.Center -> {
            // Halves the free width and truncates it to hundredths, then gives the remainder to
            // the end spacer so both weights still sum to nonContentWidth. For example, 0.25 gives
            // 25 / 2 = 12, so the weights are 0.12 and 0.13.
            val offset = ((nonContentWidth * 100).toInt() / 2) / 100f
            offset to (nonContentWidth - offset)
        }
    }
}
