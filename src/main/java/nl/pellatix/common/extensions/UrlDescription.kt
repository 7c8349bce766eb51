package nl.pellatix.common.extensions

/**
 * Immutable class describing a string value containing a key, url and a size.
 * With the help of a matching regex we will parse the supplied key string into a size value.
 */
sealed class UrlDescription {
    /**
     * Holds unmatched or non-square entries; selection filters these out.
     */
    class OtherUrlDescription(
        private val key: String,
        private val url: String,
        private val value: String? = null
    ) : UrlDescription()

    /**
     * Built only for key "square" with a numeric size; only url and size are read outside.
     */
    class SquareUrlDescription(
        private val key: String,
        val url: String,
        val size: Int
    ) : UrlDescription()
}
