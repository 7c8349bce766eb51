/*
 * Holds everything one archive paper tile shows: its ids, title, styled date, cover, download
 * state with its text and drawable, and a brand-specific selected marker.
 */
package nl.pellatix.edition.archive.presentation.ui.shared

import androidx.annotation.DrawableRes
import nl.pellatix.edition.archive.presentation.ui.body.shared.ArchiveCoverImageViewData
import nl.pellatix.edition.archive.presentation.ui.model.DownloadIndicatorState
import nl.pellatix.edition.domain.data.classic.paper.domain.model.PaperType
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * classicPaperId may be null, while digitalPaperId is always present; both indicator fields hold
 * drawable resource ids.
 */
data class ArchivePaperViewData(
    val id: String,
    val title: ViewDataString,
    val date: StyleableViewDataString,
    val coverImage: ArchiveCoverImageViewData,
    val classicPaperId: String?,
    val digitalPaperId: String,
    val type: PaperType,
    val downloadIndicatorState: DownloadIndicatorState,
    val downloadText: ViewDataString,
    @DrawableRes val downloadIndicator: Int,
    @DrawableRes val selectedIndicator: Int,
)
