package nl.pellatix.edition.domaindata.edition.domain.model

import nl.pellatix.edition.navigation.model.EditionInitialToggleState

fun EditionInitialToggleState.mapToEditionToggleSelection(): EditionToggleSelection {
    // Only Classic maps to Classic; every other state falls back to Digital.
    return if (this == EditionInitialToggleState.Classic) {
        EditionToggleSelection.Classic
    } else {
        EditionToggleSelection.Digital
    }
}
