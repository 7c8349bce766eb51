/*
 * Builds a string map of tracking fields for one teaser. Each field whose input is null is left
 * out, except list, which falls back to "none".
 */
package nl.pellatix.edition.teasers.domain.model.tracking

fun createTrackingInfoTeaser(
    teaserPosition: Int?,
    sectionPosition: Int?,
    contentId: String?,
    sourceBrand: String?,
    url: String?,
    sectionName: String?,
    list: String?
): MutableMap<String, String> {
    val trackingMap = mutableMapOf<String, String>()
    teaserPosition?.let {
        trackingMap["teaser_position"] = it.toString()
    }
    trackingMap["list"] = list ?: "none"
    sectionPosition?.let {
        trackingMap["section_position"] = it.toString()
    }
    sectionName?.let {
        trackingMap["section_name"] = sectionName
    }
    sourceBrand?.let {
        trackingMap["source_brand"] = it
    }
    // A content id takes priority over url, so a teaser with both is typed article; with neither,
    // no teaser_type key is set.
    if (contentId != null) {
        trackingMap["content_id"] = contentId
        trackingMap["teaser_type"] = "article"
    } else if (url != null) {
        if (url.endsWith("-storystream")) {
            trackingMap["teaser_type"] = "dossier"
        } else {
            trackingMap["teaser_type"] = "url"
        }
    }
    return trackingMap
}
