package nl.pellatix.edition.feature.edition.digital.model

/**
 * Sealed, so when-expressions over tiles stay exhaustive without an else branch.
 */
sealed class DigitalPaperTileViewData
