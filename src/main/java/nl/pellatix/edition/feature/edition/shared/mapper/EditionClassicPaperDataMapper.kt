/*
 * Builds the view data for a list of papers. invoke walks the papers in order and picks each one's
 * download state. It has DownloadIndicatorViewDataMapper turn that state into indicator data, then
 * converts the paper with the extension functions below, which map the classic paper, the
 * disclaimer for its type and its cover. The title comes from PaperTitleMapper applied to the
 * publication date. todayIndex is passed through as the selected index without being checked
 * against the list size.
 */
package nl.pellatix.edition.feature.edition.shared.mapper

import nl.pellatix.edition.domain.data.classic.paper.domain.model.PaperType
import nl.pellatix.edition.domain.data.papers.domain.model.ClassicPaper
import nl.pellatix.edition.domain.data.papers.domain.model.Paper
import nl.pellatix.edition.domain.data.papers.domain.model.PaperCover
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.feature.edition.classicpaper.card.DownloadIndicatorState
import nl.pellatix.edition.feature.edition.classicpaper.card.DownloadIndicatorViewData
import nl.pellatix.edition.feature.edition.shared.model.ClassicPaperViewData
import nl.pellatix.edition.feature.edition.shared.model.EditionClassicPapersViewData
import nl.pellatix.edition.feature.edition.shared.model.PaperCoverViewData
import nl.pellatix.edition.feature.edition.shared.model.PaperViewData
import nl.pellatix.edition.viewdata.ResourceString
import javax.inject.Inject

/**
 * Both collaborators are injected; the title mapper decides how dates read, and the indicator
 * mapper decides labels and announcements.
 */
class EditionClassicPaperDataMapper @Inject constructor(
    private val paperTitleMapper: PaperTitleMapper,
    private val downloadIndicatorViewDataMapper: DownloadIndicatorViewDataMapper,
) {

    /**
     * downloadStates is keyed by classic paper id and is only consulted for Default papers, which
     * fall back to Idle when their id is absent. Stored papers are always Downloaded, whatever the
     * map holds. An empty list yields no papers, while selectedIndex is still todayIndex.
     */
    internal operator fun invoke(
        papers: List<Paper>,
        downloadStates: Map<String, DownloadIndicatorState>,
        todayIndex: Int,
    ): EditionClassicPapersViewData {
        // The size is read once, so every indicator announces the same total.
        val totalPapers = papers.size
        return papers
            .mapIndexed { index, paper ->
                val downloadIndicatorState = when (paper.classicPaper) {
                    is ClassicPaper.Default -> downloadStates[paper.classicPaper.id] ?: DownloadIndicatorState.Idle
                    is ClassicPaper.Stored -> DownloadIndicatorState.Downloaded
                }
                // The position is the one-based index of each paper in the list. For example, the
                // third of 7 papers gives position 3 and total 7.
                paper.toViewData(
                    downloadIndicatorViewData = downloadIndicatorViewDataMapper(downloadIndicatorState, index + 1, totalPapers)
                )
            }
            .let { EditionClassicPapersViewData(papers = it, selectedIndex = todayIndex) }
    }

    /**
     * The title uses PaperTitleMapper's default isToday, so whether a paper reads as today is
     * decided when this mapping runs, not when it is shown.
     */
    fun Paper.toViewData(downloadIndicatorViewData: DownloadIndicatorViewData): PaperViewData = PaperViewData(
        classicPaperViewData = classicPaper.toViewData(type = type, cover = cover),
        digitalPaperId = digitalPaperId,
        publicationDate = publicationDate,
        title = paperTitleMapper(publicationDate),
        type = type,
        downloadIndicatorViewData = downloadIndicatorViewData
    )

    /**
     * Stored papers map to the Stored view data without a disclaimer. Default papers become
     * Archive view data and carry the accessibility disclaimer for their type.
     */
    fun ClassicPaper.toViewData(type: PaperType, cover: PaperCover) =
        when (this) {
            is ClassicPaper.Stored -> ClassicPaperViewData.Stored(
                id = id,
                cover = cover.toViewData()
            )
            is ClassicPaper.Default -> ClassicPaperViewData.Archive(
                id = id,
                disclaimer = type.toPaperDisclaimer(),
                cover = cover.toViewData()
            )
        }

    /**
     * Each paper type maps to a fixed resource with no format arguments.
     */
    fun PaperType.toPaperDisclaimer(): ResourceString =
        when (this) {
            PaperType.Newspaper -> ResourceString(
                id = R.string.PaperLandingPage_accessibility_newspaper_disclaimerAnnouncement
            )
            PaperType.Magazine -> ResourceString(
                id = R.string.PaperLandingPage_accessibility_magazine_disclaimerAnnouncement
            )
        }

    /**
     * Each cover variant maps to the matching view data variant field by field. Description and
     * aspect ratio are kept in all three, and only the source fields differ: Akamai id and slug,
     * or a local uri.
     */
    fun PaperCover.toViewData(): PaperCoverViewData =
        when (this) {
            is PaperCover.AkamaiCover -> PaperCoverViewData.AkamaiCover(
                akamaiCoverId = akamaiCoverId,
                akamaiCoverSeoSlug = akamaiCoverSeoSlug,
                description = description,
                aspectRatio = aspectRatio
            )
            is PaperCover.LocalCover -> PaperCoverViewData.LocalCover(
                uri = uri,
                description = description,
                aspectRatio = aspectRatio
            )
            is PaperCover.EmptyCover -> PaperCoverViewData.EmptyCover(
                description = description,
                aspectRatio = aspectRatio
            )
        }
}
