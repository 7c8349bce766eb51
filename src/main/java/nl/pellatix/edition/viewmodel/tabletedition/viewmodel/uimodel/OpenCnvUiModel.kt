/*
 * Pairs the edition to open with two display flags: a cellular-network warning and a new-feature
 * switch.
 */
package nl.pellatix.edition.viewmodel.tabletedition.viewmodel.uimodel

import nl.pellatix.data.datamodel.EditionArchiveItem

data class OpenCnvUiModel(
    val editionArchiveItem: EditionArchiveItem,
    val warnIsCellularNetwork: Boolean,
    val newCnvFeature: Boolean
)
