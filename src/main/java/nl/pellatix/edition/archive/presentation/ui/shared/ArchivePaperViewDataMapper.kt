/*
 * Turns a domain Paper into the ArchivePaperViewData that a tile renders. invoke branches on
 * whether the paper's classic paper is stored or default, and both branches fill the same fields
 * through shared helpers: the cover mapping, the date formatting and the indicator pickers. The
 * injected brand is read both for the selected indicator and for the date text style, so all tiles
 * from one mapper share one brand's look. Stored papers are marked downloaded with a resource
 * text, while default ones are marked not downloaded with an empty text.
 */
package nl.pellatix.edition.archive.presentation.ui.shared

import androidx.annotation.DrawableRes
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.archive.presentation.ui.body.shared.ArchiveCoverImageViewData
import nl.pellatix.edition.archive.presentation.ui.body.shared.getDateStyle
import nl.pellatix.edition.archive.presentation.ui.model.DownloadIndicatorState
import nl.pellatix.edition.domain.data.papers.domain.model.ClassicPaper
import nl.pellatix.edition.domain.data.papers.domain.model.Paper
import nl.pellatix.edition.domain.data.papers.domain.model.PaperCover
import nl.pellatix.edition.feature.edition.archive.R
import nl.pellatix.edition.foundation.date.DateTimeUtil
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString
import javax.inject.Inject

internal class ArchivePaperViewDataMapper @Inject constructor(private val brand: DpgBrand) {

    /**
     * For a stored paper, id and title both come from the classic paper's id. For a default paper,
     * id falls back to digitalPaperId when the classic id is null, so every tile gets an id, and
     * the title is the raw publication date string.
     */
    fun invoke(item: Paper): ArchivePaperViewData =
        when (val paper = item.classicPaper) {
            is ClassicPaper.Stored ->
                ArchivePaperViewData(
                    id = paper.id,
                    title = RawString(paper.id),
                    date = item.publicationDate.toDateViewDataString(),
                    coverImage = item.cover.toImageViewData(),
                    classicPaperId = paper.id,
                    digitalPaperId = item.digitalPaperId,
                    type = item.type,
                    downloadIndicatorState = DownloadIndicatorState.Downloaded,
                    downloadIndicator = getDownloadedIndicator(),
                    downloadText = ResourceString(R.string.PaperLandingPage_classicPaper_downloaded),
                    selectedIndicator = selectedIndicator(brand)
                )

            is ClassicPaper.Default ->
                ArchivePaperViewData(
                    id = paper.id ?: item.digitalPaperId,
                    title = RawString(item.publicationDate),
                    date = item.publicationDate.toDateViewDataString(),
                    coverImage = item.cover.toImageViewData(),
                    classicPaperId = paper.id,
                    digitalPaperId = item.digitalPaperId,
                    type = item.type,
                    downloadIndicatorState = DownloadIndicatorState.NotDownloaded,
                    downloadIndicator = getNonDownloadedIndicator(),
                    downloadText = RawString(""),
                    selectedIndicator = selectedIndicator(brand)
                )
        }

    /**
     * Maps each cover kind to its matching view data and carries aspectRatio through every case; a
     * local cover's Uri is turned into a string.
     */
    fun PaperCover.toImageViewData() =
        when (this) {
            is PaperCover.AkamaiCover -> ArchiveCoverImageViewData.CoverImageViewData(
                aspectRatio = this.aspectRatio,
                id = this.akamaiCoverId,
                seoSlug = this.akamaiCoverSeoSlug,
            )

            is PaperCover.LocalCover -> ArchiveCoverImageViewData.LocalCoverImageViewData(
                aspectRatio = this.aspectRatio,
                coverUri = this.uri.toString(),
            )

            is PaperCover.EmptyCover -> ArchiveCoverImageViewData.EmptyCoverViewData(
                aspectRatio = this.aspectRatio,
            )
        }

    @DrawableRes
    internal fun selectedIndicator(brand: DpgBrand): Int =
        when (brand) {
            // This when has no else branch, so any new brand value needs its own drawable here
            // before the code compiles.
            DpgBrand.DeMorgen -> R.drawable.ic_downloaded_indicator_dm
            DpgBrand.Volkskrant -> R.drawable.ic_downloaded_indicator_vk
            DpgBrand.Trouw -> R.drawable.ic_downloaded_indicator_tr
            DpgBrand.Parool -> R.drawable.ic_downloaded_indicator_hp
            DpgBrand.Humo -> R.drawable.ic_downloaded_indicator_hu
        }

    @DrawableRes
    internal fun getNonDownloadedIndicator(): Int {
        // Only the not-downloaded indicator has a dark variant, and it is used whenever
        // isDarkModeEnabled() reports true.
        return if (isDarkModeEnabled()) R.drawable.ic_not_downloaded_indicator_dark
        else R.drawable.ic_not_downloaded_indicator
    }

    @DrawableRes
    internal fun getDownloadedIndicator(): Int {
        // The downloaded indicator is the same drawable in light and dark mode.
        return R.drawable.ic_downloaded_indicator
    }

    fun String.toDateViewDataString(): StyleableViewDataString {
        // Today's date gets the today title resource, with day and month as its argument; any
        // other date is shown as weekday and month. Both forms capitalise their first letter.
        val string = if (DateTimeUtil.isToday(this)) {
            ResourceString(
                R.string.PaperLandingPage_classicPaper_title_todayWithDate,
                listOf(DateTimeUtil.toDayAndMonth(this)),
                ViewDataString.StylingOptions.CapitalizeFirst
            )
        } else {
            RawString(
                DateTimeUtil.toWeekdayAndMonth(this),
                ViewDataString.StylingOptions.CapitalizeFirst
            )
        }

        // The color takes neutral_1000 from both palettes, so the text follows the light or dark
        // theme while the text style comes from the brand.
        return StyleableViewDataString(
            text = string,
            style = brand.getDateStyle(),
            color = RawColor(
                light = AppLightColors.neutral_1000,
                dark = AppDarkColors.neutral_1000
            )
        )
    }
}
