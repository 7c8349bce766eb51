package nl.pellatix.edition.feature.edition.digital.model

/**
 * Sealed, so when-expressions over tiles stay exhaustive without an else branch.
 */
sealed class DigitalPaperTileViewData

/** A tile of the digital paper that is no teaser: it keeps its place in the section and draws nothing. */
data object UnsupportedDigitalPaperTileViewData : DigitalPaperTileViewData()
