package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.GroupChildBlock
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.GroupViewData
import nl.pellatix.edition.article.model.body.style.toGroupChapterHeaderStyle
import nl.pellatix.edition.article.model.body.style.toGroupParagraphStyle
import nl.pellatix.edition.article.model.body.style.toGroupSubHeaderStyle
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Maps a [Block.GroupBlock] to its [GroupViewData] counterpart.
 *
 * @param type The [ArticleType] that is needed in order to specify the brand
 */
fun Block.GroupBlock.toViewData(type: ArticleType): GroupViewData =
    GroupViewData(
        blockId = blockId,
        content = content.toViewData(type),
        displayHeaderDivider = type.displayHeaderDivider(),
        background = type.toBackgroundStyle(),
        foregroundColor = type.toForegroundColor(),
        spacings = type.brand.toSpacings()
    )

/**
 * Children keep their input order. UnknownGroupBlock maps to null and mapNotNull drops it, so an
 * empty or all-unknown list gives empty content rather than an error.
 */
private fun List<GroupChildBlock>.toViewData(type: ArticleType): List<GroupViewData.Content> =
    mapNotNull { block ->
        when (block) {
            is GroupChildBlock.ChapterHeaderInGroupBlock ->
                GroupViewData.Content.ChapterHeader(
                    text = RawString(block.content),
                    style = type.brand.toGroupChapterHeaderStyle()
                )

            is GroupChildBlock.ParagraphInGroupBlock ->
                GroupViewData.Content.Paragraph(
                    text = RawString(block.content),
                    style = type.brand.toGroupParagraphStyle()
                )

            is GroupChildBlock.SubHeaderInGroupBlock ->
                GroupViewData.Content.SubHeader(
                    text = RawString(
                        block.content,
                        if (type.shouldBeUppercase()) ViewDataString.StylingOptions.Uppercase else ViewDataString.StylingOptions.None
                    ),
                    style = type.brand.toGroupSubHeaderStyle()
                )

            is GroupChildBlock.UnknownGroupBlock -> null
        }
    }

/**
 * Only Volkskrant shows the header divider; every other brand gets false.
 */
private fun ArticleType.displayHeaderDivider(): Boolean = brand == ArticleBrand.Volkskrant

/**
 * This when has no else branch, so a new ArticleBrand value will not compile here until it is
 * given a background style. Parool maps to the HetParool style.
 */
private fun ArticleType.toBackgroundStyle(): GroupViewData.BackgroundStyle = when (brand) {
    ArticleBrand.DeMorgen -> GroupViewData.BackgroundStyle.DeMorgen
    ArticleBrand.Humo -> GroupViewData.BackgroundStyle.Humo
    ArticleBrand.Parool -> GroupViewData.BackgroundStyle.HetParool
    ArticleBrand.Trouw -> GroupViewData.BackgroundStyle.Trouw
    ArticleBrand.Volkskrant -> GroupViewData.BackgroundStyle.Volkskrant
    ArticleBrand.Neutral -> GroupViewData.BackgroundStyle.Neutral
}

/**
 * Volkskrant sub-headers get the Uppercase styling option; the stored text itself is left as it
 * is.
 */
private fun ArticleType.shouldBeUppercase() = brand == ArticleBrand.Volkskrant

/**
 * Trouw alone gets its own light/dark colour pair. The other brands are listed one by one rather
 * than with else, so a new brand has to be given a colour on purpose.
 */
private fun ArticleType.toForegroundColor(): ViewDataColor = when (brand) {
    ArticleBrand.Trouw -> RawColor(AppLightColors.endeavour500, AppDarkColors.endeavour900)
    ArticleBrand.DeMorgen,
    ArticleBrand.Humo,
    ArticleBrand.Parool,
    ArticleBrand.Volkskrant,
    ArticleBrand.Neutral -> GroupViewData.defaultGroupForegroundColor
}

/**
 * Each brand has a fixed spacing set. Trouw and Neutral pass only a phone top value, so their
 * tablet top is whatever ResponsiveSpacing defaults to. The other brands go from x400 on phone to
 * x500 on tablet.
 */
private fun ArticleBrand.toSpacings(): GroupViewData.Spacings = when (this) {
    ArticleBrand.DeMorgen -> GroupViewData.Spacings(
        bottom = Spacing.x300,
        top = ResponsiveSpacing(
            compact = Spacing.x400,
            medium = Spacing.x500,
        ),
        childChildGap = Spacing.x050,
        headerChildGap = Spacing.x050,
        headline = Spacing.x200,
        paragraph = Spacing.x400,
    )

    // Humo matches DeMorgen except for headerChildGap x000, which leaves no gap between the header
    // and the first child.
    ArticleBrand.Humo -> GroupViewData.Spacings(
        bottom = Spacing.x300,
        top = ResponsiveSpacing(
            compact = Spacing.x400,
            medium = Spacing.x500,
        ),
        childChildGap = Spacing.x050,
        headerChildGap = Spacing.x000,
        headline = Spacing.x200,
        paragraph = Spacing.x400,
    )

    // Parool uses a smaller bottom (x150) and paragraph (x100) spacing than DeMorgen and Humo.
    ArticleBrand.Parool -> GroupViewData.Spacings(
        bottom = Spacing.x150,
        top = ResponsiveSpacing(
            compact = Spacing.x400,
            medium = Spacing.x500,
        ),
        childChildGap = Spacing.x050,
        headerChildGap = Spacing.x050,
        headline = Spacing.x200,
        paragraph = Spacing.x100,
    )

    ArticleBrand.Trouw -> GroupViewData.Spacings(
        bottom = Spacing.x300,
        top = ResponsiveSpacing(
            compact = Spacing.x200,
        ),
        childChildGap = Spacing.x150,
        headerChildGap = Spacing.x050,
        headline = Spacing.x200,
        paragraph = Spacing.x000,
    )

    ArticleBrand.Volkskrant -> GroupViewData.Spacings(
        bottom = Spacing.x200,
        top = ResponsiveSpacing(
            compact = Spacing.x400,
            medium = Spacing.x500,
        ),
        childChildGap = Spacing.x000,
        headerChildGap = Spacing.x050,
        headline = Spacing.x250,
        paragraph = Spacing.x400,
    )

    // Neutral sets bottom and paragraph spacing to x000.
    ArticleBrand.Neutral -> GroupViewData.Spacings(
        bottom = Spacing.x000,
        top = ResponsiveSpacing(
            compact = Spacing.x200,
        ),
        childChildGap = Spacing.x050,
        headerChildGap = Spacing.x050,
        headline = Spacing.x200,
        paragraph = Spacing.x000,
    )
}
