/*
 * Turns a hero header block from the overview page domain into view data, choosing title fonts and
 * intro colors by brand. map switches on the block's content element kind. It converts the text
 * through toViewData and each media element through the injected media mapper. toViewData centres
 * the text horizontally and maps the optional label and sub-label through their own mappers. It
 * builds the title and intro styles from the brand fixed at construction, and content of the
 * Unknown kind makes map throw.
 */
package nl.pellatix.edition.overview.presentation.blocks.header.hero

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.domain.model.content.OverviewPageContentElement
import nl.pellatix.edition.overview.domain.model.content.OverviewPageText
import nl.pellatix.edition.overview.domain.model.content.OverviewPageTextTitle
import nl.pellatix.edition.overview.domain.model.content.OverviewPageTextTitleStyle
import nl.pellatix.edition.overview.presentation.content.OverviewContentElementViewData
import nl.pellatix.edition.overview.presentation.content.OverviewPageMediaElementViewDataMapper
import nl.pellatix.edition.overview.presentation.content.OverviewPageTextViewData
import nl.pellatix.edition.overview.presentation.content.style.toContentItemIntroTextStyle
import nl.pellatix.edition.overview.presentation.model.OverviewBlockViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewHeroHeaderViewData
import nl.pellatix.edition.ui.components.label.label.LabelToStyleableViewDataMapper
import nl.pellatix.edition.ui.components.label.sublabel.SubLabelToStyleableViewDataMapper
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Every mapper is called as a function. brand decides the typography and intro color for every
 * block this instance maps.
 */
class OverviewHeroHeaderViewDataMapper(
    private val brand: DpgBrand,
    private val labelToStyleableViewDataMapper: LabelToStyleableViewDataMapper,
    private val overviewPageMediaElementViewDataMapper: OverviewPageMediaElementViewDataMapper,
    private val subLabelToStyleableViewDataMapper: SubLabelToStyleableViewDataMapper,
) : OverviewBlockViewDataMapper<OverviewPageBlock.HeroHeader, OverviewHeroHeaderViewData> {
    /**
     * Used by both branches that carry media, so hero headers always place text before media; the
     * order is set here, not read from the block.
     */
    private val textFirstContentOrder = OverviewPageContentElement.ContentOrder.TextFirst
    /**
     * groupId is passed through unchanged. The when must cover every content element kind, because
     * the view data content is built from it directly.
     */
    override fun map(block: OverviewPageBlock.HeroHeader, groupId: String) = OverviewHeroHeaderViewData(
        groupId = groupId,
        content = when (val content = block.contentElement) {
            is OverviewPageContentElement.Basic -> OverviewContentElementViewData.Basic(
                text = toViewData(content.text),
                media = overviewPageMediaElementViewDataMapper(content.media),
                contentOrder = textFirstContentOrder,
            )

            is OverviewPageContentElement.TextOnly -> OverviewContentElementViewData.TextOnly(
                text = toViewData(content.text),
            )

            is OverviewPageContentElement.MultiMedia -> OverviewContentElementViewData.MultiMedia(
                text = toViewData(content.text),
                items = content.items.map {
                    // Items keep their source order, and an empty domain list gives an empty items
                    // list.
                    overviewPageMediaElementViewDataMapper(it)
                },
                contentOrder = textFirstContentOrder,
            )

            // error throws IllegalStateException, so a block with Unknown content fails the whole
            // map call rather than producing partial view data.
            OverviewPageContentElement.Unknown -> error("Unknown content not supported")
        },
    )

    /**
     * label and subLabel stay null when the domain text lacks them. The title is always built, and
     * the intro becomes null when it is missing or blank.
     */
    private fun toViewData(text: OverviewPageText): OverviewPageTextViewData {
        return OverviewPageTextViewData(
            alignment = Alignment.CenterHorizontally,
            label = text.label?.let { labelToStyleableViewDataMapper(it) },
            subLabel = text.subLabel?.let { subLabelToStyleableViewDataMapper(it) },
            title = getTitleStyle(text.title),
            intro = getIntroTextStyle(brand, text.intro),
        )
    }

    /**
     * Starts from a Roboto Bold base at FontSize.x600 with LineHeight.x115, then each brand may
     * swap the font family and weight while size and line height stay. Only the compact variant of
     * ResponsiveTextStyle is given here.
     */
    private fun getTitleStyle(title: OverviewPageTextTitle) =
        StyleableViewDataString(
            text = RawString(title.label),
            style = ResponsiveTextStyle(
                compact = TextStyle(
                    fontFamily = AppFontFamily.Unbranded.roboto,
                    fontSize = FontSize.x600,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Normal,
                    lineHeight = LineHeight.x115,
                ).let { textStyle ->
                    when (brand) {
                        // For example, a DeMorgen Secondary title comes out as publicoHead at
                        // Normal weight, with x600 size and x115 line height kept from the base.
                        DpgBrand.DeMorgen -> textStyle.copy(
                            fontFamily = AppFontFamily.DM.publicoHead,
                            fontWeight = when (title.style) {
                                OverviewPageTextTitleStyle.Primary -> FontWeight.Bold
                                OverviewPageTextTitleStyle.Secondary -> FontWeight.Normal
                            },
                        )

                        // Humo uses the Roboto Bold base unchanged for both Primary and Secondary
                        // titles.
                        DpgBrand.Humo -> textStyle

                        DpgBrand.Parool -> textStyle.copy(
                            fontFamily = AppFontFamily.PR.quarto,
                            fontWeight = when (title.style) {
                                OverviewPageTextTitleStyle.Primary -> FontWeight.Bold
                                OverviewPageTextTitleStyle.Secondary -> FontWeight.Light
                            },
                        )

                        // Unlike the other brands, Trouw switches the font family as well as the
                        // weight between Primary and Secondary.
                        DpgBrand.Trouw -> when (title.style) {
                            OverviewPageTextTitleStyle.Primary -> textStyle.copy(
                                fontFamily = AppFontFamily.TR.publicoHead,
                                fontWeight = FontWeight.ExtraBold,
                            )

                            OverviewPageTextTitleStyle.Secondary -> textStyle.copy(
                                fontFamily = AppFontFamily.TR.graphik,
                                fontWeight = FontWeight.Light,
                            )
                        }

                        // Volkskrant follows the same pattern as DeMorgen, Bold for Primary and
                        // Normal for Secondary, but with capitoliumHead.
                        DpgBrand.Volkskrant -> textStyle.copy(
                            fontFamily = AppFontFamily.VK.capitoliumHead,
                            fontWeight = when (title.style) {
                                OverviewPageTextTitleStyle.Primary -> FontWeight.Bold
                                OverviewPageTextTitleStyle.Secondary -> FontWeight.Normal
                            },
                        )
                    }
                },
            ),
        )

    /**
     * Blank or whitespace-only intros count as absent: "   " gives null, so no intro view data is
     * produced. The text style comes from the shared intro style extension, and the color from the
     * brand mapping below.
     */
    private fun getIntroTextStyle(brand: DpgBrand, intro: String?) =
        intro?.takeUnless { it.isBlank() }?.let {
            StyleableViewDataString(
                text = RawString(it),
                style = brand.toContentItemIntroTextStyle(),
                color = brand.toContentForegroundColor(),
            )
        }

    /**
     * Each entry gives a light and a dark theme value of the same neutral step. Parool uses
     * neutral_1000, and every other brand uses neutral_900.
     */
    private fun DpgBrand.toContentForegroundColor(): ViewDataColor =
        when (this) {
            DpgBrand.Humo -> RawColor(
                light = AppLightColors.neutral_900,
                dark = AppDarkColors.neutral_900,
            )

            DpgBrand.DeMorgen -> RawColor(
                light = AppLightColors.neutral_900,
                dark = AppDarkColors.neutral_900,
            )

            DpgBrand.Parool -> RawColor(
                light = AppLightColors.neutral_1000,
                dark = AppDarkColors.neutral_1000,
            )

            DpgBrand.Trouw -> RawColor(
                light = AppLightColors.neutral_900,
                dark = AppDarkColors.neutral_900,
            )

            DpgBrand.Volkskrant -> RawColor(
                light = AppLightColors.neutral_900,
                dark = AppDarkColors.neutral_900,
            )
        }
}
