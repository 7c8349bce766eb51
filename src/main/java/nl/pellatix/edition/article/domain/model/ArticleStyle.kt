package nl.pellatix.edition.article.domain.model

/**
 * Defines the different styles an article can have.
 */
sealed class ArticleStyle {

    /**
     * The overlay styles.
     */
    sealed class Overlay : ArticleStyle() {

        /**
         * The default overlay style.
         */
        data object Default : Overlay()

        /**
         * A variant of the overlay style for opinions.
         */
        data object Opinion : Overlay()
    }

    /**
     * The UAM style.
     */
    data object Uam : ArticleStyle()

    /**
     * A basic article style that is not an overlay.
     */
    data object Basic : ArticleStyle()

    /**
     * The column article style.
     */
    data object Column : ArticleStyle()

    /**
     * The advertorial article style.
     */
    data object Advertorial : ArticleStyle()

    /**
     * The luxury article style.
     */
    data object Luxury : ArticleStyle()
}
