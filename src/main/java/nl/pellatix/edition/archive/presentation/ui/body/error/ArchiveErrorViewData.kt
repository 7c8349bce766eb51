package nl.pellatix.edition.archive.presentation.ui.body.error

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/** The message an archive tab shows when it has no papers to show. */
data class ArchiveErrorViewData(
    val text: StyleableViewDataString,
)
