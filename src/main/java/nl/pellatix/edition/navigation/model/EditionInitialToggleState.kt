package nl.pellatix.edition.navigation.model

/** Which form of the edition screen opens first: the classic (PDF) paper or the digital edition. */
enum class EditionInitialToggleState {
    Classic,
    Digital,
}
