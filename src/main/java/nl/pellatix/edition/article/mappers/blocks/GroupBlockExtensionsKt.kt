/*
 * Turns a domain group block into GroupViewData by taking the divider flag, background style,
 * foreground colour and a fixed spacing set from the article's brand, and by mapping each child
 * block to a content entry. The public toViewData is the only entry point. Each private helper
 * reads nothing but type.brand and shares no state, so the helpers can run in any order. Child
 * blocks of unknown kind are dropped, so the content list can be shorter than the input or empty.
 */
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
        isSubHeaderDivider = type.displayHeaderDivider(),
        backgroundStyle = type.toBackgroundStyle(),
        foregroundColor = type.toForegroundColor(),
        spacings = type.brand.toSpacings()
    )

/**
 * mapNotNull keeps the input order and drops only UnknownGroupBlock entries, so [ChapterHeader,
 * Unknown, Paragraph] gives two entries. Every entry's style depends only on the brand. Sub-header
 * text is the one place where the HTML also gets a styling option, Uppercase or None, chosen by
 * shouldBeUppercase. The when has no else branch, so a new GroupChildBlock subtype will not
 * compile until it is mapped here.
 */
private fun List<GroupChildBlock>.toViewData(type: ArticleType): List<GroupViewData.Content> =
    mapNotNull { block ->
        when (block) {
            is GroupChildBlock.ChapterHeaderInGroupBlock ->
                GroupViewData.Content.ChapterHeader(
                    html = RawString(block.content),
                    style = type.brand.toGroupChapterHeaderStyle()
                )

            is GroupChildBlock.ParagraphInGroupBlock ->
                GroupViewData.Content.Paragraph(
                    html = RawString(block.content),
                    style = type.brand.toGroupParagraphStyle()
                )

            is GroupChildBlock.SubHeaderInGroupBlock ->
                GroupViewData.Content.SubHeader(
                    html = RawString(
                        block.content,
                        if (type.shouldBeUppercase()) ViewDataString.StylingOptions.Uppercase else ViewDataString.StylingOptions.None
                    ),
                    style = type.brand.toGroupSubHeaderStyle()
                )

            is GroupChildBlock.UnknownGroupBlock -> null
        }
    }

/**
 * This is true for exactly one brand, the same one shouldBeUppercase tests, so the sub-header
 * divider and uppercase sub-headers always appear together.
 */
private fun ArticleType.displayHeaderDivider(): Boolean = brand == ArticleBrand.Volkskrant

/**
 * Each brand maps to exactly one background style. Because there is no else branch, a new
 * ArticleBrand value must be given a style here before the code compiles.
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
 * This is kept separate from displayHeaderDivider even though both compare against the same brand,
 * so either one can be changed without affecting the other.
 */
private fun ArticleType.shouldBeUppercase() = brand == ArticleBrand.Volkskrant

/**
 * Only one brand gets its own colour pair. The other five are listed explicitly instead of under
 * an else, so a new brand must be given a colour here deliberately.
 */
private fun ArticleType.toForegroundColor(): ViewDataColor = when (brand) {
    // RawColor takes the light-theme colour first and the dark-theme colour second.
    ArticleBrand.Trouw -> RawColor(AppLightColors.endeavour500, AppDarkColors.endeavour900)
    ArticleBrand.DeMorgen,
    ArticleBrand.Humo,
    ArticleBrand.Parool,
    ArticleBrand.Volkskrant,
    ArticleBrand.Neutral -> GroupViewData.defaultGroupForegroundColor
}

/**
 * Each brand has a fixed spacing set. Trouw and Neutral pass only a compact bottomPadding, so their
 * medium one is whatever ResponsiveSpacing defaults to. The other brands go from x400 compact to
 * x500 medium.
 */
private fun ArticleBrand.toSpacings(): GroupViewData.Spacings = when (this) {
    // This set, and the two that follow it, use x400 compact and x500 medium bottom padding. It
    // gives x050 below paragraphs and chapter headers, x200 below sub-headers and x400 below the
    // whole group.
    ArticleBrand.DeMorgen -> GroupViewData.Spacings(
        topPadding = Spacing.x300,
        bottomPadding = ResponsiveSpacing(
            compact = Spacing.x400,
            medium = Spacing.x500,
        ),
        paragraphBottomPadding = Spacing.x050,
        chapterHeaderBottomPadding = Spacing.x050,
        subHeaderBottomPadding = Spacing.x200,
        groupBottomPadding = Spacing.x400,
    )

    // Humo matches DeMorgen except for chapterHeaderBottomPadding x000, which leaves no gap between the header
    // and the first child.
    ArticleBrand.Humo -> GroupViewData.Spacings(
        topPadding = Spacing.x300,
        bottomPadding = ResponsiveSpacing(
            compact = Spacing.x400,
            medium = Spacing.x500,
        ),
        paragraphBottomPadding = Spacing.x050,
        chapterHeaderBottomPadding = Spacing.x000,
        subHeaderBottomPadding = Spacing.x200,
        groupBottomPadding = Spacing.x400,
    )

    // Parool uses a smaller top (x150) and group bottom (x100) padding than DeMorgen and Humo.
    ArticleBrand.Parool -> GroupViewData.Spacings(
        topPadding = Spacing.x150,
        bottomPadding = ResponsiveSpacing(
            compact = Spacing.x400,
            medium = Spacing.x500,
        ),
        paragraphBottomPadding = Spacing.x050,
        chapterHeaderBottomPadding = Spacing.x050,
        subHeaderBottomPadding = Spacing.x200,
        groupBottomPadding = Spacing.x100,
    )

    // Compared with the first set, bottomPadding on compact widths drops from x400 to x200.
    // Paragraph gaps grow from x050 to x150, and groupBottomPadding of x000 leaves no gap after
    // the group.
    ArticleBrand.Trouw -> GroupViewData.Spacings(
        topPadding = Spacing.x300,
        bottomPadding = ResponsiveSpacing(
            compact = Spacing.x200,
        ),
        paragraphBottomPadding = Spacing.x150,
        chapterHeaderBottomPadding = Spacing.x050,
        subHeaderBottomPadding = Spacing.x200,
        groupBottomPadding = Spacing.x000,
    )

    // This brand, which also uses the divider and uppercase sub-headers, gives paragraphs x000, so
    // consecutive paragraphs sit flush. It raises subHeaderBottomPadding to x250 where the other
    // brands use x200, and starts with a top padding of x200.
    ArticleBrand.Volkskrant -> GroupViewData.Spacings(
        topPadding = Spacing.x200,
        bottomPadding = ResponsiveSpacing(
            compact = Spacing.x400,
            medium = Spacing.x500,
        ),
        paragraphBottomPadding = Spacing.x000,
        chapterHeaderBottomPadding = Spacing.x050,
        subHeaderBottomPadding = Spacing.x250,
        groupBottomPadding = Spacing.x400,
    )

    // Neutral sets the top and group bottom padding to x000.
    ArticleBrand.Neutral -> GroupViewData.Spacings(
        topPadding = Spacing.x000,
        bottomPadding = ResponsiveSpacing(
            compact = Spacing.x200,
        ),
        paragraphBottomPadding = Spacing.x050,
        chapterHeaderBottomPadding = Spacing.x050,
        subHeaderBottomPadding = Spacing.x200,
        groupBottomPadding = Spacing.x000,
    )
}
