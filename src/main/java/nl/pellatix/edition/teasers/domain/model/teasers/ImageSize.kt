package nl.pellatix.edition.teasers.domain.model.teasers

/**
 * The image formats a teaser's `imageUrls` map holds, by their [key] in that map.
 */
enum class ImageSize(val key: String) {
    RectangleLg("rectangle-lg"),
    WideLg("wide-lg");

    companion object {
        /** The size stored under [key]; null for a key that names no size. */
        fun fromKey(key: Any?): ImageSize? = entries.firstOrNull { it.key == key }
    }
}
