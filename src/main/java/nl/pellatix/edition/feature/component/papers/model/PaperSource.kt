package nl.pellatix.edition.feature.component.papers.model

/**
 * Where PapersController loads papers from: the remote archive, the papers stored on the device,
 * or both combined.
 */
enum class PaperSource {
    Archive,
    LocalStorage,
    All,
}
