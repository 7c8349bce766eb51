package nl.pellatix.edition.feature.component.model

/**
 * The typography a teaser's title or label asks for (the element's `typographySet`), which
 * overrides the brand's teaser font; [FromOtherMedia] marks content of another title.
 */
enum class TeaserTypographySet {
    Basic,
    BasicAlt,
    BasicGraphik,
    Image,
    ImageGraphik,
    Quote,
    QuoteGraphik,
    FromOtherMedia;

    companion object {
        /**
         * The set named [value] (case, dashes and underscores ignored: "basic-alt" is BasicAlt);
         * null for no name. A name that is no set throws IllegalArgumentException.
         */
        fun valueOf(value: String?): TeaserTypographySet? {
            if (value == null) return null
            val wanted = value.filter { it != '-' && it != '_' }
            return entries.firstOrNull { it.name.equals(wanted, ignoreCase = true) }
                ?: throw IllegalArgumentException("No TeaserTypographySet named $value")
        }
    }
}
