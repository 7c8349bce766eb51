package nl.pellatix.edition.overview.presentation.blocks.liveblog

import androidx.compose.ui.graphics.Shape

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * View data class for presenting a moment within a live blog.
 *
 * @property title The title of the moment.
 * @property date The date of the moment, optional.
 * @property markerShape The shape of the marker indicating the moment.
 */
data class OverviewLiveBlogMomentViewData(
    val title: StyleableViewDataString,
    val date: StyleableViewDataString?,
    val markerShape: Shape
)
