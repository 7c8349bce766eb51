/*
 * Renders an article quote block: an optional vertical line beside a column that holds an optional
 * top illustration, the quote text, the author and organisation lines and an optional bottom
 * illustration. ArticleQuoteContent sets the outer padding and the side-by-side row.
 * ArticleQuoteContainer stacks the column and merges its accessibility into a single description.
 * The illustration helpers turn each Illustration case into a divider, an icon or nothing. Author
 * and organisation are either stacked or placed in a wrapping row, and all sizes, spacings and
 * text styles are looked up per AppTheme.size.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import nl.pellatix.edition.article.model.body.QuoteViewData
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.ViewDataString
import nl.pellatix.edition.viewdata.resources

/**
 * Start and end padding are read from the quote's spacings for the current screen size, and the
 * trailing spacer is Spacing.x500 on large widths and Spacing.x400 otherwise.
 */
@Composable
internal fun ArticleQuoteContent(quote: QuoteViewData) {
    Column(
        modifier = Modifier.padding(
            start = quote.spacings.start[AppTheme.size],
            end = quote.spacings.end[AppTheme.size]
        )
    ) {

        // IntrinsicSize.Max makes the row as tall as its tallest child, so the vertical line's
        // fillMaxHeight stretches to the height of the quote column.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(
                space = if (AppTheme.size.width.isLarge) Spacing.x150 else Spacing.x100
            ),
            verticalAlignment = Alignment.Top
        ) {
            // Only a Line emits anything here, so for Quote or None the row has one child and
            // spacedBy adds no gap.
            QuoteVerticalIllustration(illustration = quote.startIllustration)

            ArticleQuoteContainer(quote)
        }

        Spacer(modifier = Modifier.height(if (AppTheme.size.width.isLarge) Spacing.x500 else Spacing.x400))
    }
}

@Composable
private fun ArticleQuoteContainer(quote: QuoteViewData) {
    // clearAndSetSemantics drops the semantics of every child (icon and texts), so accessibility
    // services read the whole quote as one node with this description.
    val contentDescription = quote.contentDescription()

    Column(
        modifier = Modifier.clearAndSetSemantics {
            this.contentDescription = contentDescription
        }
    ) {
        QuoteHorizontalIllustration(quote.topIllustration)
        QuoteText(
            modifier = Modifier.fillMaxWidth(),
            text = quote.content.text,
            style = quote.content.style,
            textAlign = quote.textAlign,
            color = quote.content.color(),
        )

        // The gap between the quote and its sub-text is looked up per screen size, like the other
        // spacings.
        Spacer(modifier = Modifier.height(quote.spacings.bottomQuote[AppTheme.size]))

        QuoteSubTextContainer(
            author = quote.author,
            organisation = quote.organisation,
            textAlign = quote.textAlign,
            alignment = quote.subtextAlignment
        )

        // This spacer and the bottom illustration are still laid out when both author and
        // organisation are null.
        Spacer(modifier = Modifier.height(quote.spacings.bottomOrganisation[AppTheme.size]))

        QuoteHorizontalIllustration(quote.bottomIllustration)
    }
}

@Composable
private fun QuoteHorizontalIllustration(illustration: QuoteViewData.Illustration) {
    when (illustration) {
        is QuoteViewData.Illustration.Line -> {
            // The line has the fixed width Size.x900 rather than the full width, and its bottom
            // padding separates it from the content below.
            HorizontalDivider(
                modifier = Modifier
                    .width(Size.x900)
                    .padding(bottom = Spacing.x150),
                thickness = illustration.thickness,
                color = AppTheme.colors.foregroundPrimary,
            )
        }

        // Quote and None are matched as objects without is, while Line carries a thickness.
        QuoteViewData.Illustration.Quote -> {
            Icon(
                modifier = Modifier.padding(bottom = Spacing.x050),
                painter = painterResource(id = R.drawable.quotation_icon),
                contentDescription = null,
                tint = AppTheme.colors.foregroundPrimary
            )
        }

        QuoteViewData.Illustration.None -> {}
    }
}

@Composable
private fun QuoteVerticalIllustration(illustration: QuoteViewData.Illustration) {
    when (illustration) {
        is QuoteViewData.Illustration.Line -> {
            // Limiting the width to the thickness and filling the row's height turns the divider
            // into a vertical bar beside the quote.
            Divider(
                modifier = Modifier
                    .width(illustration.thickness)
                    .fillMaxHeight(),
                thickness = illustration.thickness,
                color = AppTheme.colors.foregroundPrimary,
            )
        }

        // A quote icon is drawn only as a top or bottom illustration and never on the side.
        QuoteViewData.Illustration.Quote,
        QuoteViewData.Illustration.None -> {
            // Do nothing
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun QuoteSubTextContainer(
    author: QuoteViewData.Content?,
    organisation: QuoteViewData.Content?,
    textAlign: TextAlign,
    alignment: QuoteViewData.SubTextAlignment,
) {
    // In the Vertical case the texts go straight into the container's Column, so author and
    // organisation stack at full width.
    when (alignment) {
        is QuoteViewData.SubTextAlignment.Vertical -> {
            QuoteSubText(
                modifier = Modifier.fillMaxWidth(),
                author = author,
                textAlign = textAlign,
                organisation = organisation
            )
        }

        is QuoteViewData.SubTextAlignment.Horizontal -> {
            // FlowRow places author and organisation next to each other with a Spacing.x050 gap,
            // wraps to a new line when they don't fit, and positions them with the alignment's
            // horizontalAlignment.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(
                    space = Spacing.x050,
                    alignment = alignment.horizontalAlignment,
                )
            ) {
                // alignBy(FirstBaseline) lines the two texts up on their first baselines when
                // their styles have different heights.
                QuoteSubText(
                    modifier = Modifier.alignBy(FirstBaseline),
                    author = author,
                    textAlign = textAlign,
                    organisation = organisation
                )
            }
        }
    }
}

@Composable
private fun QuoteSubText(
    modifier: Modifier = Modifier,
    author: QuoteViewData.Content?,
    textAlign: TextAlign,
    organisation: QuoteViewData.Content?,
) {
    // Each null part is skipped, so with both null this emits nothing.
    author?.let {
        QuoteText(
            modifier = modifier,
            text = it.text,
            style = it.style,
            textAlign = textAlign,
            color = it.color()
        )
    }

    organisation?.let {
        QuoteText(
            modifier = modifier,
            text = it.text,
            style = it.style,
            textAlign = textAlign,
            color = it.color()
        )
    }
}

@Composable
private fun QuoteText(
    modifier: Modifier = Modifier,
    text: ViewDataString,
    style: ResponsiveTextStyle,
    textAlign: TextAlign,
    color: Color,
) {
    // The ViewDataString is resolved against the resources. Visible overflow and an unlimited line
    // count mean quote text is never clipped or ellipsized.
    Text(
        modifier = modifier,
        text = text(resources()),
        style = style[AppTheme.size],
        overflow = TextOverflow.Visible,
        maxLines = Int.MAX_VALUE,
        textAlign = textAlign,
        color = color,
    )
}
