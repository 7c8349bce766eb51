package nl.pellatix.edition.overview.presentation.preview

/**
 * The footer a preview content item gets: a publication date or a podcast (audio) footer.
 */
enum class FooterType {
    Date,
    Podcast,
}
