/*
 * Converts a quote block into QuoteViewData, choosing nearly every visual detail from the
 * article's brand. toViewData is the single entry point. The quote text, the optional author and
 * the optional organisation each become a QuoteViewData.Content with a brand style and colour.
 * Separate helpers pick spacing, text alignment, sub-text alignment and three illustration slots.
 * A null author or organisation stays null in the result rather than becoming empty content, and
 * the same raw strings are joined into one accessibility description through a string resource.
 * Every helper is a lookup on ArticleType.brand with no shared state, so the helpers can be called
 * in any order.
 */
package nl.pellatix.edition.article.mappers.blocks

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.QuoteViewData
import nl.pellatix.edition.article.model.body.style.toQuoteAuthorStyle
import nl.pellatix.edition.article.model.body.style.toQuoteOrganisationStyle
import nl.pellatix.edition.article.model.body.style.toQuoteStyle
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * The illustration helpers fall back to None through else. The spacing, alignment and colour
 * switches list every brand with no else, so adding an ArticleBrand value will not compile until
 * each of them handles it.
 */
internal fun Block.QuoteBlock.toViewData(type: ArticleType): QuoteViewData {
    return QuoteViewData(
        blockId = blockId,
        content = content.toQuoteViewData(type),
        author = author?.toQuoteAuthorViewData(type),
        organisation = organisation?.toQuoteOrganisationViewData(type),
        spacings = type.toSpacings(),
        textAlign = type.toTextAlign(),
        subtextAlignment = type.toSubTextAlignment(),
        topIllustration = type.toTopIllustration(),
        bottomIllustration = type.toBottomIllustration(),
        startIllustration = type.toStartIllustration(),
        contentDescription = toContentDescription(),
    )
}

/**
 * Builds the accessibility text from the raw strings, not the styled ones, so DeMorgen's Uppercase
 * option never reaches it. Each optional part is appended as a space, its value and a full stop:
 * content "Q" with author "A" and no organisation gives "Q A.", and adding organisation "O" gives
 * "Q A. O.".
 */
private fun Block.QuoteBlock.toContentDescription(): ViewDataString {
    return ResourceString(
        id = R.string.Article_quote_contentDescription,
        args = listOf(
            RawString(buildString {
                // The quote text gets no trailing full stop of its own; only the appended author
                // and organisation do.
                append(content)
                author?.let { author -> append(" $author.") }
                organisation?.let { organisation -> append(" $organisation.") }
            })
        ),
    )
}

/**
 * The quote body is wrapped as a plain RawString with no styling option, so it is never
 * uppercased, not even for DeMorgen.
 */
private fun String.toQuoteViewData(type: ArticleType): QuoteViewData.Content {
    return QuoteViewData.Content(
        text = RawString(this),
        style = type.toQuoteStyle(),
        color = type.toQuoteColor(),
    )
}

/**
 * Author and organisation share applyTextStyling, so any brand that uppercases one also uppercases
 * the other.
 */
private fun String.toQuoteAuthorViewData(type: ArticleType): QuoteViewData.Content {
    return QuoteViewData.Content(
        text = this.applyTextStyling(type),
        style = type.toQuoteAuthorStyle(),
        color = type.toQuoteAuthorColor(),
    )
}

private fun String.toQuoteOrganisationViewData(type: ArticleType): QuoteViewData.Content {
    return QuoteViewData.Content(
        text = this.applyTextStyling(type),
        style = type.toQuoteOrganisationStyle(),
        color = type.toQuoteOrganisationColor(),
    )
}

/**
 * Attaches a styling option instead of changing the string, so the stored value keeps its original
 * case; only DeMorgen gets Uppercase.
 */
private fun String.applyTextStyling(type: ArticleType): RawString {
    return RawString(
        value = this,
        styling = when (type.brand) {
            ArticleBrand.DeMorgen -> ViewDataString.StylingOptions.Uppercase
            ArticleBrand.Trouw,
            ArticleBrand.Volkskrant,
            ArticleBrand.Neutral,
            ArticleBrand.Humo,
            ArticleBrand.Parool,
            -> ViewDataString.StylingOptions.None
        },
    )
}

// region Component
private fun ArticleType.toSpacings(): QuoteViewData.Spacings {
    // Each ResponsiveSpacing pairs a compact and an expanded value. DeMorgen gets the widest side
    // padding here, x400 compact and x800 expanded on both start and end.
    return when (this.brand) {
        ArticleBrand.DeMorgen -> QuoteViewData.Spacings(
            start = ResponsiveSpacing(
                compact = Spacing.x400,
                expanded = Spacing.x800,
            ),
            end = ResponsiveSpacing(
                compact = Spacing.x400,
                expanded = Spacing.x800,
            ),
            bottomQuote = ResponsiveSpacing(
                compact = Spacing.x100,
                expanded = Spacing.x150,
            ),
        )
        // Humo's start and end padding match Neutral's exactly; its bottomQuote grows from x050
        // compact to x150 expanded, where Neutral stops at x100.
        ArticleBrand.Humo -> QuoteViewData.Spacings(
            start = ResponsiveSpacing(
                compact = Spacing.x300,
                expanded = Spacing.x600,
            ),
            end = ResponsiveSpacing(
                compact = Spacing.x300,
                expanded = Spacing.x600,
            ),
            bottomQuote = ResponsiveSpacing(
                compact = Spacing.x050,
                expanded = Spacing.x150,
            ),
        )
        // Parool, Trouw and Volkskrant set no horizontal padding (start and end stay x000). They give
        // bottomQuote only a compact value, leaving the expanded value to ResponsiveSpacing's default.
        ArticleBrand.Parool -> QuoteViewData.Spacings(
            end = ResponsiveSpacing(Spacing.x000),
            bottomQuote = ResponsiveSpacing(
                compact = Spacing.x100,
            ),
        )
        // Trouw is the only brand that sets bottomOrganisation.
        ArticleBrand.Trouw -> QuoteViewData.Spacings(
            end = ResponsiveSpacing(Spacing.x000),
            bottomQuote = ResponsiveSpacing(
                compact = Spacing.x100,
            ),
            bottomOrganisation = ResponsiveSpacing(
                compact = Spacing.x150,
            ),
        )
        // Volkskrant doubles Parool's compact bottomQuote gap, x200 against x100.
        ArticleBrand.Volkskrant -> QuoteViewData.Spacings(
            end = ResponsiveSpacing(Spacing.x000),
            bottomQuote = ResponsiveSpacing(
                compact = Spacing.x200,
            ),
        )
        ArticleBrand.Neutral -> QuoteViewData.Spacings(
            start = ResponsiveSpacing(
                compact = Spacing.x300,
                expanded = Spacing.x600,
            ),
            end = ResponsiveSpacing(
                compact = Spacing.x300,
                expanded = Spacing.x600,
            ),
            bottomQuote = ResponsiveSpacing(
                compact = Spacing.x050,
                expanded = Spacing.x100,
            ),
        )
    }
}

/**
 * Only Trouw draws a bottom line, 1 dp thick, which pairs with its 4 dp top line from
 * toTopIllustration.
 */
private fun ArticleType.toBottomIllustration(): QuoteViewData.Illustration {
    return when (this.brand) {
        ArticleBrand.Trouw -> QuoteViewData.Illustration.Line(thickness = 1.dp)
        else -> QuoteViewData.Illustration.None
    }
}

/**
 * Parool's 6 dp line is the only start illustration; every other brand, including any added later,
 * gets None through else.
 */
private fun ArticleType.toStartIllustration(): QuoteViewData.Illustration {
    return when (this.brand) {
        ArticleBrand.Parool -> QuoteViewData.Illustration.Line(thickness = 6.dp)
        else -> QuoteViewData.Illustration.None
    }
}

/**
 * Volkskrant shows a quote illustration rather than a line; brands other than Trouw and Volkskrant
 * get None.
 */
private fun ArticleType.toTopIllustration(): QuoteViewData.Illustration {
    return when (this.brand) {
        ArticleBrand.Trouw -> QuoteViewData.Illustration.Line(thickness = 4.dp)
        ArticleBrand.Volkskrant -> QuoteViewData.Illustration.Quote
        else -> QuoteViewData.Illustration.None
    }
}

/**
 * Only DeMorgen centres the quote text; every other brand aligns it to Start.
 */
private fun ArticleType.toTextAlign(): TextAlign {
    return when (this.brand) {
        ArticleBrand.DeMorgen -> TextAlign.Center
        ArticleBrand.Humo,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral,
        -> TextAlign.Start
    }
}

/**
 * Humo and Neutral get the Horizontal variant with Alignment.Start; the other four brands use
 * Vertical.
 */
private fun ArticleType.toSubTextAlignment(): QuoteViewData.SubTextAlignment {
    return when (this.brand) {
        ArticleBrand.Humo,
        ArticleBrand.Neutral,
        -> QuoteViewData.SubTextAlignment.Horizontal(Alignment.Start)
        ArticleBrand.DeMorgen,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        -> QuoteViewData.SubTextAlignment.Vertical
    }
}
// endregion

// region Color
private fun ArticleType.toQuoteColor(): ViewDataColor {
    // DeMorgen uses scooter800 from both the light and the dark palette for the quote, the author
    // and the organisation alike; the other brands take QuoteViewData.defaultQuoteColor here.
    return when (this.brand) {
        ArticleBrand.DeMorgen -> RawColor(
            light = AppLightColors.scooter800,
            dark = AppDarkColors.scooter800,
        )
        ArticleBrand.Humo,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Neutral,
        ArticleBrand.Volkskrant,
        -> QuoteViewData.defaultQuoteColor
    }
}

/**
 * Mirrors toQuoteColor brand for brand, so changing one without the other makes the quote and
 * author colours diverge.
 */
private fun ArticleType.toQuoteAuthorColor(): ViewDataColor {
    return when (this.brand) {
        ArticleBrand.DeMorgen -> RawColor(
            light = AppLightColors.scooter800,
            dark = AppDarkColors.scooter800,
        )
        ArticleBrand.Humo,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Neutral,
        ArticleBrand.Volkskrant,
        -> QuoteViewData.defaultQuoteColor
    }
}

/**
 * Differs from the author colour only for Neutral, whose organisation line uses neutral_800
 * instead of the default quote colour.
 */
private fun ArticleType.toQuoteOrganisationColor(): ViewDataColor {
    return when (this.brand) {
        ArticleBrand.DeMorgen -> RawColor(
            light = AppLightColors.scooter800,
            dark = AppDarkColors.scooter800,
        )
        ArticleBrand.Humo,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        -> QuoteViewData.defaultQuoteColor
        ArticleBrand.Neutral -> RawColor(
            light = AppLightColors.neutral_800,
            dark = AppDarkColors.neutral_800,
        )
    }
}
// endregion
