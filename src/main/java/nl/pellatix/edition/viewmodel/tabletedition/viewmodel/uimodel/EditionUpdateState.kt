/*
 * Update events that each carry the EditionArchiveItem they refer to.
 */
package nl.pellatix.edition.viewmodel.tabletedition.viewmodel.uimodel

import nl.pellatix.data.datamodel.EditionArchiveItem

/**
 * Neither subclass passes a value, so each instance starts with handled set to false.
 */
sealed class EditionUpdateState(private var handled: Boolean = false) {
    data class NewEditionAvailable(val edition: EditionArchiveItem) : EditionUpdateState()
    data class EditionUpdateAvailable(val edition: EditionArchiveItem) : EditionUpdateState()
}
