package nl.pellatix.edition.domain.editionviewer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The edition the tablet viewer shows and the page it is on. Written from its callers
 * (ui/tabletedition EditionViewerActivity, EditionBindingModel, ui/TabletIntermediateLoadActivity,
 * viewmodel/tabletedition EditionViewerBaseViewModelUninitialized).
 */
@Parcelize
data class EditionWithCurrentPage(
    var activePage: Int,
    val editionArchiveItem: EditionArchiveItem
) : Parcelable
