package nl.pellatix.edition.domaindata.edition.domain.model

import nl.pellatix.edition.navigation.model.EditionInitialToggleState

/** The edition screen's toggle: the classic (PDF) paper, the digital paper, or only the digital one. */
enum class EditionToggleSelection { Classic, Digital, DigitalOnly }

/** The toggle a navigation argument opens the edition screen on. */
fun EditionInitialToggleState.mapToEditionToggleSelection(): EditionToggleSelection =
    when (this) {
        EditionInitialToggleState.Classic -> EditionToggleSelection.Classic
        EditionInitialToggleState.Digital -> EditionToggleSelection.Digital
    }
