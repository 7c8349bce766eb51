/*
 * Builds a screen name of the form category/title/id from an article title and the content map
 * inside its tracking data, shortening the title so the whole name fits within 100 characters.
 */
package nl.pellatix.edition.domain.analytics.dispatcher.utils

object TrackingUtils {

    fun parseLiveScreenName(articleTitle: String, articleTrackingData: Map<*, *>?): String {
        val id = (articleTrackingData?.get("content") as? Map<*, *>)?.get("id") as? String
        val category = (articleTrackingData?.get("content") as? Map<*, *>)?.get("category") as? String

        return "${category.orEmpty()}/${getScreenName(title = articleTitle, maxLength = maxLengthOfTitle(id, category))}/${id.orEmpty()}"
    }

    /**
     * With id "123" and category "news", 100 - 3 - 4 - 2 leaves 91 characters for the title. A
     * null id or category counts as length zero and gives an empty segment, as in "/title/".
     */
    private fun maxLengthOfTitle(id: String?, category: String?, maxScreenNameLength: Int = 100, numberOfSlashes: Int = 2) : Int =
        maxScreenNameLength - (id?.length ?: 0) - (category?.length ?: 0) - numberOfSlashes
    private fun getScreenName(title: String, maxLength: Int): String {
        val regex = "[^A-Za-z0-9 ]".toRegex()
        // Characters are stripped before truncating, so "Hello, World!" becomes "Hello World" and
        // only then is cut to maxLength.
        return regex.replace(title, "").take(maxLength)
    }
}
