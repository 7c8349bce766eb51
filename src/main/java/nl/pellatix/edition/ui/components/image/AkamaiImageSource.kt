package nl.pellatix.edition.ui.components.image

/**
 * Which Akamai image domain an image id belongs to: article images or classic-paper images.
 * AkamaiUrlProvider picks the domain by it.
 */
enum class AkamaiImageSource {
    Article,
    ClassicPaper,
}
