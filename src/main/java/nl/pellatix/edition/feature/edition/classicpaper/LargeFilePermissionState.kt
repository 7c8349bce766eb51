/*
 * Two states for a dialog: Hide, or ShowDialog carrying the PaperViewData it is shown for.
 */
package nl.pellatix.edition.feature.edition.classicpaper

import nl.pellatix.edition.feature.edition.shared.model.PaperViewData

sealed class LargeFilePermissionState {
    data object Hide : LargeFilePermissionState()
    data class ShowDialog(val paperViewData: PaperViewData) : LargeFilePermissionState()
}
