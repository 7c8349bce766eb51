/*
 * Distinguishes two edition update cases, each carrying the archive item concerned. The handled
 * constructor parameter defaults to false and is not kept as a property.
 */
package nl.pellatix.edition.viewmodel.tabletedition

import nl.pellatix.edition.domain.editionviewer.EditionArchiveItem

sealed class EditionUpdateState(handled: Boolean = false) {
    data class NewEditionAvailable(val edition: EditionArchiveItem) : EditionUpdateState()
    data class EditionUpdateAvailable(val edition: EditionArchiveItem) : EditionUpdateState()
}
