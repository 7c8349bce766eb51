/*
 * Bundles display data for one paper: the classic paper variant with its cover, a digital paper
 * id, the publication date as text, a styled title, the type and the download indicator state.
 */
package nl.pellatix.edition.feature.edition.shared.model

import androidx.compose.ui.text.AnnotatedString
import nl.pellatix.edition.domain.data.classic.paper.domain.model.PaperType
import nl.pellatix.edition.feature.edition.classicpaper.card.DownloadIndicatorViewData

data class PaperViewData(
    val classicPaperViewData: ClassicPaperViewData,
    val digitalPaperId: String,
    val publicationDate: String,
    val title: AnnotatedString,
    val type: PaperType,
    val downloadIndicatorViewData: DownloadIndicatorViewData,
)
