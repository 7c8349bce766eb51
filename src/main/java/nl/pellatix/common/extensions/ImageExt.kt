/*
 * Picks one URL from a map keyed by names like "square_640". It prefers the largest square size
 * inside the desired range, then the smallest size above it, then the largest size below it. With
 * no square entries, or a null map, it returns the fallback.
 */
package nl.pellatix.common.extensions

private const val REGEX_URL_DESCRIPTION = "([a-z]+)_(\\d+)"
private const val REGEX_URL_DESCRIPTION_ALTERNATIVE = "([a-z]+)_([a-z]+)"

fun Map<String, String>?.firstRecommendedImageUrl(
    desiredMin: Int,
    desiredMax: Int,
    fallback: String
): String {
    if (this == null) return fallback
    val urlDescriptionRegex = REGEX_URL_DESCRIPTION.toRegex()
    val alternativeRegex = REGEX_URL_DESCRIPTION_ALTERNATIVE.toRegex()
    // A key becomes a square description only if it matches the first pattern with the name
    // "square". Every other key is dropped by the filter below.
    return map {
        val match = urlDescriptionRegex.find(it.key)
            ?: alternativeRegex.find(it.key)
        if (match == null) {
            UrlDescription.OtherUrlDescription(
                key = it.key,
                url = it.value
            )
        } else {
            val key = match.groupValues[1]
            val value = match.groupValues[2]
            val size = value.toIntOrNull()
            if (key == "square" && size != null) {
                UrlDescription.SquareUrlDescription(
                    key = key,
                    url = it.value,
                    size = size
                )
            } else {
                UrlDescription.OtherUrlDescription(
                    key = key,
                    url = it.value,
                    value = value
                )
            }
        }
    }
        .filterIsInstance<UrlDescription.SquareUrlDescription>()
        .sortedBy { it.size }
        .run {
            // Sizes 200, 400 and 800 with range 300..500 give 400. With range 900..1000, no size
            // fits and none is larger, so the result is 800.
            this.reversed()
                .firstOrNull { it.size in desiredMin..desiredMax }
                ?: this.firstOrNull { it.size > desiredMax }
                ?: this.filter { it.size < desiredMin }
                    .maxByOrNull { it.size }
        }?.url ?: fallback
}
