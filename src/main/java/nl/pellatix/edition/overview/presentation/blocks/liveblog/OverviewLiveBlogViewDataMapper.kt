/*
 * Turns a live-blog overview block into view data for the UI. The block's content element goes
 * through the shared content-element mapper, with a style provider chosen for live-blog blocks.
 * Its labels are then restyled by brand, each moment becomes a row with a relative date and a
 * brand marker, and an optional read-more hint row is added at the end. The brand is fixed at
 * construction and drives every style, shape and color choice; tracking identifiers come from the
 * default element's title label, the content uuid and the tap action.
 */
package nl.pellatix.edition.overview.presentation.blocks.liveblog

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import java.time.ZonedDateTime
import java.util.UUID

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.overview.R
import nl.pellatix.edition.foundation.date.RelativeDateTimeFormatter
import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.domain.model.OverviewTrackingIdentifiers
import nl.pellatix.edition.overview.domain.model.content.OverviewPageContentElement
import nl.pellatix.edition.overview.domain.model.content.OverviewPageLiveBlogMoment
import nl.pellatix.edition.overview.presentation.content.OverviewContentElementViewData
import nl.pellatix.edition.overview.presentation.content.OverviewContentElementViewDataMapper
import nl.pellatix.edition.overview.presentation.content.toContentItemDateTestStyle
import nl.pellatix.edition.overview.presentation.content.OverviewPageTextViewData
import nl.pellatix.edition.overview.presentation.content.style.ContentItemStyleProviderFactory
import nl.pellatix.edition.overview.presentation.model.OverviewBlockViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewLiveBlogViewData
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString

/**
 * The helpers below are members rather than top-level functions because they read the injected
 * brand.
 */
class OverviewLiveBlogViewDataMapper(
    private val brand: DpgBrand,
    private val overviewContentElementViewDataMapper: OverviewContentElementViewDataMapper,
    private val relativeDateTimeFormatter: RelativeDateTimeFormatter,
    private val styleProviderFactory: ContentItemStyleProviderFactory,
) : OverviewBlockViewDataMapper<OverviewPageBlock.LiveBlog, OverviewLiveBlogViewData> {

    override fun map(
        block: OverviewPageBlock.LiveBlog,
        groupId: String,
    ): OverviewLiveBlogViewData {
        // The style provider is requested from the factory using the LiveBlog block class as the
        // key.
        val contentElement = overviewContentElementViewDataMapper.map(
            element = block.content.contentElement,
            styleProvider = styleProviderFactory.provide(OverviewPageBlock.LiveBlog::class.java)
        )
        // Tracking uses the title label of the default content element
        val label = when (val element = block.content.contentElement.default) {
            is OverviewPageContentElement.Basic -> element.text.title.label
            is OverviewPageContentElement.MultiMedia -> element.text.title.label
            is OverviewPageContentElement.TextOnly -> element.text.title.label
            // An Unknown default element still gets tracking identifiers, just with an empty title
            // label.
            OverviewPageContentElement.Unknown -> ""
        }
        // A new random UUID is made on every call, so mapping the same block twice gives different
        // content ids; both the default and large variants get the brand label restyle.
        return OverviewLiveBlogViewData(
            groupId,
            OverviewLiveBlogContentViewData(
                UUID.randomUUID().toString(),
                contentElement.copy(
                    default = contentElement.default.withParoolLiveBlogSemiBoldLabel(),
                    large = contentElement.large.withParoolLiveBlogSemiBoldLabel(),
                ),
                block.content.tapAction,
                block.content.moments.toViewData(block.content.showReadMoreHint),
                toLiveBlogIndicatorColor(brand),
                OverviewTrackingIdentifiers(label, block.content.uuid, block.content.tapAction),
            ),
        )
    }

    /**
     * Only Parool changes anything; the other four brands get the element back unchanged. The when
     * has no else branch, so adding a brand to DpgBrand forces a choice to be made here.
     */
    fun OverviewContentElementViewData.withParoolLiveBlogSemiBoldLabel(): OverviewContentElementViewData {
        return when (brand) {
            DpgBrand.DeMorgen,
            DpgBrand.Trouw,
            DpgBrand.Volkskrant,
            DpgBrand.Humo -> this

            DpgBrand.Parool -> {
                // The view data has only three variants, unlike the domain element, which also has
                // Unknown, so this when is exhaustive with no fallback.
                when (this) {
                    is OverviewContentElementViewData.Basic -> copy(text = text.withSemiBoldLabel())
                    is OverviewContentElementViewData.MultiMedia -> copy(text = text.withSemiBoldLabel())
                    is OverviewContentElementViewData.TextOnly -> copy(text = text.withSemiBoldLabel())
                }
            }
        }
    }

    /**
     * A null label stays null. Otherwise only the compact style is changed: merge keeps its
     * existing attributes and overrides just the font weight with SemiBold.
     */
    fun OverviewPageTextViewData.withSemiBoldLabel(): OverviewPageTextViewData =
        copy(
            label = label?.copy(
                style = label.style.copy(
                    compact = label.style.compact.merge(
                        TextStyle(fontWeight = FontWeight.SemiBold)
                    )
                )
            )
        )

    /**
     * Rows keep the moments' input order, with the hint row added last when requested; for
     * example, 3 moments with showReadMoreHint true give 4 rows.
     */
    fun List<OverviewPageLiveBlogMoment>.toViewData(
        showReadMoreHint: Boolean,
    ): List<OverviewLiveBlogMomentViewData> = buildList(size) {
        // The label is needed because inside buildList, this refers to the list under
        // construction, not the moments.
        this@toViewData.forEach {
            add(
                OverviewLiveBlogMomentViewData(
                    title = StyleableViewDataString(
                        text = RawString(it.title),
                        style = brand.toLiveBlogMomentTitleStyle(),
                    ),
                    date = it.publicationDateTime.dateTextStyle,
                    markerShape = brand.toMarkerShape(),
                )
            )
        }
        // The hint row has a null date and uses the brand footer style instead of the title style,
        // but it shares the moments' marker shape.
        if (showReadMoreHint) {
            add(
                OverviewLiveBlogMomentViewData(
                    title = StyleableViewDataString(
                        text = ResourceString(R.string.Overview_liveBlog_moment_hintText),
                        style = brand.toLiveBlogMomentFooterStyle(),
                    ),
                    date = null,
                    markerShape = brand.toMarkerShape(),
                )
            )
        }
    }

    /**
     * The date text is formatted relative to the given time, and its style is the same brand date
     * style used for content items.
     */
    val ZonedDateTime.dateTextStyle: StyleableViewDataString
        get() = StyleableViewDataString(
            text = relativeDateTimeFormatter.invoke(this),
            style = brand.toContentItemDateTestStyle(),
        )

    fun DpgBrand.toMarkerShape(): Shape =
        when (this) {
            // Volkskrant gets square markers; every other brand gets round ones.
            DpgBrand.Volkskrant -> RectangleShape
            else -> CircleShape
        }

    /**
     * The brand is passed in explicitly; map passes the injected one. Each color has a light and a
     * dark variant. Volkskrant and Humo share one entry that uses the same shade in both themes,
     * while Trouw's dark shade is 900 against 500 for light.
     */
    fun toLiveBlogIndicatorColor(
        brand: DpgBrand
    ): RawColor =
        when (brand) {
            DpgBrand.DeMorgen -> RawColor(
                light = AppLightColors.crimson600,
                dark = AppDarkColors.crimson500,
            )

            DpgBrand.Parool -> RawColor(
                light = AppLightColors.alizaranCrimson600,
                dark = AppDarkColors.alizaranCrimson500,
            )

            DpgBrand.Trouw -> RawColor(
                light = AppLightColors.endeavour500,
                dark = AppDarkColors.endeavour900,
            )

            DpgBrand.Volkskrant, DpgBrand.Humo -> RawColor(
                light = AppLightColors.burntSienna600,
                dark = AppDarkColors.burntSienna600,
            )
        }
}
