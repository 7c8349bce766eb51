/*
 * Maps a page-header block from the domain model into view data for the overview screen, styling
 * its text according to the injected brand. map wraps the converted content element together with
 * an accessibility description and the caller's group id. The element conversion dispatches on the
 * content variant and delegates media and labels to the injected mappers. Text is then styled by
 * extension helpers that all read the brand field, so one mapper instance always produces one
 * brand's look.
 */
package nl.pellatix.edition.overview.presentation.blocks.header.page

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
import nl.pellatix.edition.overview.presentation.content.OverviewContentElementAccessibilityMapper
import nl.pellatix.edition.overview.presentation.content.OverviewContentElementViewData
import nl.pellatix.edition.overview.presentation.content.OverviewHeaderContentViewData
import nl.pellatix.edition.overview.presentation.content.OverviewPageMediaElementViewDataMapper
import nl.pellatix.edition.overview.presentation.content.OverviewPageTextViewData
import nl.pellatix.edition.overview.presentation.content.style.toContentItemIntroTextStyle
import nl.pellatix.edition.overview.presentation.model.OverviewBlockViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewPageHeaderViewData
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
 * Holds no mutable state; every output depends only on the injected brand and mappers plus the
 * block passed in, so repeated calls with the same block give equal results.
 */
class OverviewPageHeaderViewDataMapper(
    private val brand: DpgBrand,
    private val labelToStyleableViewDataMapper: LabelToStyleableViewDataMapper,
    private val overviewPageMediaElementViewDataMapper: OverviewPageMediaElementViewDataMapper,
    private val overviewContentElementAccessibilityMapper: OverviewContentElementAccessibilityMapper,
    private val subLabelToStyleableViewDataMapper: SubLabelToStyleableViewDataMapper,
) : OverviewBlockViewDataMapper<OverviewPageBlock.PageHeader, OverviewPageHeaderViewData> {

    /**
     * Both the visual conversion and the accessibility mapper read the same element, so the spoken
     * description and the rendered content describe one source object.
     */
    override fun map(block: OverviewPageBlock.PageHeader, groupId: String): OverviewPageHeaderViewData {
        val element = block.contentElement
        val overviewHeaderContentViewData =
            OverviewHeaderContentViewData(
                contentElement = element.toContentElementViewData(),
                contentDescription = overviewContentElementAccessibilityMapper.map(element),
            )
        return OverviewPageHeaderViewData(groupId, overviewHeaderContentViewData)
    }

    /**
     * Public member extension, so callers need a mapper instance in scope to use it.
     * Media-carrying variants are always forced to MediaFirst here, whatever order the source
     * element specifies.
     */
    fun OverviewPageContentElement.toContentElementViewData(): OverviewContentElementViewData {
        return when (this) {
            is OverviewPageContentElement.Basic ->
                OverviewContentElementViewData.Basic(
                    text = text.toContentElementViewData(),
                    media = overviewPageMediaElementViewDataMapper(media),
                    contentOrder = OverviewPageContentElement.ContentOrder.MediaFirst,
                )

            is OverviewPageContentElement.TextOnly ->
                OverviewContentElementViewData.TextOnly(
                    text = text.toContentElementViewData(),
                )

            is OverviewPageContentElement.MultiMedia ->
                OverviewContentElementViewData.MultiMedia(
                    text = text.toContentElementViewData(),
                    items = items.map { overviewPageMediaElementViewDataMapper(it) },
                    contentOrder = OverviewPageContentElement.ContentOrder.MediaFirst,
                )

            // An Unknown header element makes error throw IllegalStateException, which propagates
            // out of map instead of rendering an empty header.
            OverviewPageContentElement.Unknown -> error("Unknown content not supported")
        }
    }

    /**
     * Header text is always centered horizontally. A null label or subLabel stays null and is
     * never passed to its mapper.
     */
    fun OverviewPageText.toContentElementViewData(): OverviewPageTextViewData {
        return OverviewPageTextViewData(
            alignment = Alignment.CenterHorizontally,
            label = this.label?.let { labelToStyleableViewDataMapper.invoke(it) },
            subLabel = this.subLabel?.let { subLabelToStyleableViewDataMapper.invoke(it) },
            title = this.title.getTitleStyle(),
            intro = getIntroTextStyle(brand = brand, intro = this.intro),
        )
    }

    /**
     * Builds one shared base style and then overrides font family and weight per brand. The
     * title's style picks the weight, and for one brand also the font family.
     */
    private fun OverviewPageTextTitle.getTitleStyle(): StyleableViewDataString {
        // Declared as var because the brand branches below reassign it with copies; size and line
        // height from this base are kept by every branch.
        var textStyle =
            TextStyle(
                fontSize = FontSize.x700,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontFamily = AppFontFamily.Unbranded.roboto,
                lineHeight = LineHeight.x115,
            )

        when (brand) {
            // This brand keeps the base Roboto bold style for both title styles, so its title
            // style has no effect.
            DpgBrand.Humo -> {}

            // Both title styles use the same head font; Primary is bold and Secondary drops to
            // normal weight.
            DpgBrand.DeMorgen ->
                textStyle =
                    textStyle.copy(
                        fontFamily = AppFontFamily.DM.publicoHead,
                        fontWeight =
                            when (style) {
                                OverviewPageTextTitleStyle.Primary -> FontWeight.Bold
                                OverviewPageTextTitleStyle.Secondary -> FontWeight.Normal
                            },
                    )

            // Same font for both styles; Secondary renders lighter than in the other brands that
            // keep one family.
            DpgBrand.Parool ->
                textStyle =
                    textStyle.copy(
                        fontFamily = AppFontFamily.PR.quarto,
                        fontWeight =
                            when (style) {
                                OverviewPageTextTitleStyle.Primary -> FontWeight.Bold
                                OverviewPageTextTitleStyle.Secondary -> FontWeight.Light
                            },
                    )

            // The only brand whose title style switches the font family: Primary gets the head
            // font at ExtraBold, Secondary a separate font at Light weight.
            DpgBrand.Trouw ->
                textStyle =
                    when (style) {
                        OverviewPageTextTitleStyle.Primary -> {
                            textStyle.copy(
                                fontFamily = AppFontFamily.TR.publicoHead,
                                fontWeight = FontWeight.ExtraBold,
                            )
                        }

                        OverviewPageTextTitleStyle.Secondary -> {
                            textStyle.copy(
                                fontFamily = AppFontFamily.TR.graphik,
                                fontWeight = FontWeight.Light,
                            )
                        }
                    }

            // Like the branch at 101: one font, Primary bold and Secondary normal.
            DpgBrand.Volkskrant ->
                textStyle =
                    textStyle.copy(
                        fontFamily = AppFontFamily.VK.capitoliumHead,
                        fontWeight =
                            when (style) {
                                OverviewPageTextTitleStyle.Primary -> FontWeight.Bold
                                OverviewPageTextTitleStyle.Secondary -> FontWeight.Normal
                            },
                    )
        }

        // The displayed text comes from the title's label; no color is passed, unlike the intro
        // built below.
        return StyleableViewDataString(
            text = RawString(
                value = label
            ),
            style = ResponsiveTextStyle(textStyle),
        )
    }

    /**
     * Blank or null intros become null, so the view omits the intro instead of showing empty
     * space. For example, "   " fails isNotBlank and returns null, while " Hi " is kept with its
     * spaces.
     */
    private fun getIntroTextStyle(brand: DpgBrand, intro: String?): StyleableViewDataString? {
        val text = intro?.takeIf { it.isNotBlank() } ?: return null
        return StyleableViewDataString(
            text = RawString(text),
            style = brand.toContentItemIntroTextStyle(),
            color = brand.toContentForegroundColor(),
        )
    }

    /**
     * Foreground color for the intro, given as a light and dark pair so the view can follow the
     * system theme.
     */
    private fun DpgBrand.toContentForegroundColor(): ViewDataColor =
        when (this) {
            DpgBrand.Humo,
            DpgBrand.DeMorgen,
            DpgBrand.Trouw,
            DpgBrand.Volkskrant,
            -> {
                RawColor(
                    light = AppLightColors.neutral_900,
                    dark = AppDarkColors.neutral_900,
                )
            }

            // This brand alone uses the 1000 neutral shade instead of 900 for its intro text.
            DpgBrand.Parool -> {
                RawColor(
                    light = AppLightColors.neutral_1000,
                    dark = AppDarkColors.neutral_1000,
                )
            }
        }
}
