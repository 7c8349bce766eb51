/*
 * Builds a screen name for a live article from its title and a nested tracking map, where the id
 * and category sit under a content entry.
 */
package nl.pellatix.edition.domain.analytics.events

const val EVENT_KEY = "event"
private const val TRACKING_DATA_ID_KEY = "id"
private const val TRACKING_DATA_CONTENT_KEY = "content"
private const val TRACKING_DATA_CATEGORY_KEY = "category"

object TrackingUtils {

    fun parseLiveScreenName(articleTitle: String, articleTrackingData: Map<*, *>?): String {
        // A missing map or a non-String value becomes null through the safe casts instead of
        // throwing.
        val contentMap = articleTrackingData?.get(TRACKING_DATA_CONTENT_KEY) as? Map<*, *>
        val articleId = contentMap?.get(TRACKING_DATA_ID_KEY) as? String
        val articleCategory = contentMap?.get(TRACKING_DATA_CATEGORY_KEY) as? String

        // Produces "category/title/id"; a missing category or id is left empty.
        return "${articleCategory.orEmpty()}/" + "${
            getScreenName(
                title = articleTitle,
                maxLength = maxLengthOfTitle(
                    articleId,
                    articleCategory
                )
            )
        }" + "/${articleId.orEmpty()}"
    }

    /**
     * Example: an 8-character id and a 5-character category leave 100 - 8 - 5 - 2 = 85 characters
     * for the title.
     */
    private fun maxLengthOfTitle(
        articleId: String?,
        articleCategory: String?,
        maxScreenNameLength: Int = 100,
        numberOfSlashes: Int = 2
    ) = maxScreenNameLength - (articleId?.length ?: 0) - (articleCategory?.length ?: 0) - numberOfSlashes

    /**
     * Removes everything except ASCII letters, digits and spaces before truncating.
     */
    private fun getScreenName(title: String, maxLength: Int) =
        title.replace(Regex("[^A-Za-z0-9 ]"), "").take(maxLength)
}
