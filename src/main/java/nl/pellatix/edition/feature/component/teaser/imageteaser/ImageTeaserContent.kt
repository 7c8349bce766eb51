/*
 * Lays out an image teaser's text over a full-size row, optionally painted with a linear gradient.
 * A weighted text column holds the labels and then the title, with spacers on either side. The
 * text's title width sets the column's share of the row, and its position splits the leftover
 * share between a leading and a trailing spacer. Text alignment drives both the title's alignment
 * and the columns' horizontal alignment.
 */
package nl.pellatix.edition.feature.component.teaser.imageteaser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.feature.component.extension.sanitiseMarkDownForSemantics
import nl.pellatix.edition.feature.component.model.teasers.ImageTeaserViewData
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feature.component.teaser.toImageTeaserTitleString
import nl.pellatix.edition.feature.component.teaser.basic.label.overrideFontFamily
import nl.pellatix.edition.feature.component.teaser.columnteaser.styled.ColumnTeaserLabelSublabelHorizontal
import nl.pellatix.edition.feature.component.teaser.columnteaser.styled.TeaserLabelSublabelVertical
import nl.pellatix.edition.feature.component.utils.getHorizontalContentAlignment
import nl.pellatix.edition.feature.component.utils.backgroundGradient
import nl.pellatix.edition.feature.component.utils.toTextAlign
import nl.pellatix.edition.feed.domain.model.teaser.extra.ContentAlignment
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.compose.LegacyAppTheme

/**
 * When the item has no text block, the width falls back to 1.0, so the column fills the row and
 * both spacers are skipped.
 */
@Composable
internal fun ImageTeaserContent(
    modifier: Modifier = Modifier,
    item: ImageTeaserViewData,
    sectionType: SectionType,
    verticalAlignment: Alignment.Vertical,
) {
    val text = item.text
    // Fraction of the row taken by the text column; the rest goes to the spacers
    val width = (text?.title?.width ?: 1.0).toFloat()
    // Returns without drawing anything when the width is zero, negative or NaN, because Compose's
    // weight modifier only accepts values greater than zero.
    if (!(width > 0f)) return

    val textAlign = text?.alignment.toTextAlign()
    val calculateSpacersWeights = calculateSpacersWeights(
        width,
        getHorizontalContentAlignment(text?.position),
    )

    val backgroundGradient = text?.backgroundGradient
    Row(
        modifier = modifier
            .fillMaxSize()
            .conditional(backgroundGradient != null) {
                // The non-null assertion holds because this block only runs when the conditional
                // check found a gradient; the spread passes the colour stop array as the vararg.
                val brush = Brush.linearGradient(
                    colorStops = *backgroundGradient!!.getColorStops(),
                    start = backgroundGradient.startOffset,
                    end = backgroundGradient.endOffset,
                )
                background(brush)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = verticalAlignment
    ) {
        // A spacer is only added for a positive weight, since a zero weight would be rejected by
        // the weight modifier.
        if (calculateSpacersWeights.first > 0.0f)
            Spacer(
                Modifier
                    .weight(calculateSpacersWeights.first)
            )
        // Padding is applied inside the weighted area, so it narrows the text rather than the
        // column's share of the row.
        Column(
            modifier = Modifier
                .weight(width)
                .padding(Spacing.X200),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = textAlign.toAlignmentHorizontal()
        ) {
            val title = item.text?.title
            // Labels are drawn above the title in the same column and are shown even when the
            // title is empty.
            LabelAndSublabelText(item, textAlign)
            if (!title?.value.isNullOrEmpty()) {
                // Title being non-null follows from the emptiness check above. Its style starts
                // from the theme's image teaser title, then takes the title's font family and the
                // font scaling for the section type. When the title has a text colour, that colour
                // replaces the style's colour.
                val titleTypographyValue =
                    LegacyAppTheme.typography.imageTeaser.title.overrideFontFamily(title!!.typographySet)
                val titleStyle = titleTypographyValue.applyTeaserFontScaling(sectionType)
                    .let { style ->
                        title.textColor?.let { color ->
                            style.copy(color = color)
                        } ?: style
                    }
                val titleAnnotatedString = title.value.toImageTeaserTitleString()
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics {
                            // Screen readers get the plain text of the annotated title with
                            // markdown sanitised, rather than the styled string.
                            contentDescription = titleAnnotatedString.text.sanitiseMarkDownForSemantics()
                        },
                    text = titleAnnotatedString,
                    textAlign = textAlign,
                    style = titleStyle
                )
            }
        }

        if (calculateSpacersWeights.second > 0.0f)
            Spacer(Modifier.weight(calculateSpacersWeights.second))
        }
    }

@Composable
private fun LabelAndSublabelText(data: ImageTeaserViewData, textAlign: TextAlign) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = textAlign.toAlignmentHorizontal()
    ) {
        // Nothing is drawn when the text or its labels are null. Only the vertical variant
        // receives the text alignment.
        data.text?.labels?.let { labels ->
            if (labels.subLabelOnNewLine) {
                TeaserLabelSublabelVertical(
                    labels,
                    data.premiumLabelViewData,
                    textColor = labels.labelColor,
                    textAlign = textAlign
                )
            } else {
                ColumnTeaserLabelSublabelHorizontal(
                    labels,
                    data.premiumLabelViewData,
                    labels.labelColor
                )
            }
        }
    }
}

/**
 * Start and End map directly; every other value, including Left, Right and Justify, centres the
 * content.
 */
internal fun TextAlign.toAlignmentHorizontal(): Alignment.Horizontal {
    return when (this) {
        TextAlign.Start -> Alignment.Start
        TextAlign.End -> Alignment.End
        else -> Alignment.CenterHorizontally
    }
}

/**
 * Returns leading and trailing spacer weights that together fill what the text column leaves, so
 * all three weights add up to 1.
 */
private fun calculateSpacersWeights(width: Float, position: ContentAlignment): Pair<Float, Float> {
    val emptyWidth = 1.0f - width
    return when (position) {
        ContentAlignment.StartOrTop -> Pair(0.0f, emptyWidth)
        ContentAlignment.Center -> {
            // The half is truncated to whole hundredths, and the end spacer takes the remainder.
            // If emptyWidth times 100 truncates to 45, the start spacer gets 0.22 and the end
            // spacer gets the rest, about 0.23.
            val rounded = ((emptyWidth * 100).toInt()) / 2 / 100f
            Pair(rounded, emptyWidth - rounded)
        }
        ContentAlignment.EndOrBottom -> Pair(emptyWidth, 0.0f)
    }
}
