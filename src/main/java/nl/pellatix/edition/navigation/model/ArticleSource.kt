package nl.pellatix.edition.navigation.model

/** Where an article was opened from (passed by name as the article route's SOURCE argument). */
enum class ArticleSource {
    DEFAULT,
    CLASSIC_PAPER,
    DIGITAL_PAPER,
}
