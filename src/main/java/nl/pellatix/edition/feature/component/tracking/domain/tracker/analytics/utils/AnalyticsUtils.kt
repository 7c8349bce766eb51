/*
 * Analytics helpers that build article screen names held to 100 characters and split long values
 * into numbered parameters of an event bundle.
 */
package nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils

import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

/**
 * Builds article screen names in the format /category/title~id, where category and id
 * are read from the "content" map of the passed parameters.
 */
object AnalyticsUtils {

    fun parseLiveScreenName(articleTitle: String, sessionMap: Map<String, Any?>?): String {
        // as? only checks for a Map, so content that is missing or not a map leaves category and
        // id empty, giving for example //title~.
        val content = sessionMap?.let { session -> session["content"] as? Map<String, Any?> }
        val articleId = content?.let { data -> data["id"] as? String } ?: ""
        val screenCategory = content?.let { data -> data["category"] as? String } ?: ""
        return generateArticleScreenName(
            category = screenCategory,
            articleTitle = articleTitle,
            id = articleId
        )
    }

    fun generateArticleScreenName(category: String, articleTitle: String, id: String): String {
        // The title gets what remains of 100 characters: category news (4) and id 123 (3) leave
        // 100-4-3-3 = 90, so the whole name stays within 100.
        val screenNameLength = maxLengthOfTitle(id, category)
        return "$SCREEN_SEPARATOR$category$SCREEN_SEPARATOR${getScreenName(articleTitle, screenNameLength)}$ARTICLE_ID_SEPARATOR$id"
    }

    /**
     * The default 3 covers the two slashes and the tilde.
     */
    fun maxLengthOfTitle(articleId: String?, screenCategory: String?, maxLength: Int = 100, uncountableCharactersSize: Int = 1 + 2): Int {
        val articleIdLength = articleId?.length ?: 0
        val categoryLength = screenCategory?.length ?: 0
        return maxLength - articleIdLength - categoryLength - uncountableCharactersSize
    }


    fun getScreenName(articleTitle: String, screenNameLength: Int): String {
        // Keeps only ASCII letters, digits and spaces before truncating, so Café: open! becomes
        // Caf open; take rejects a negative length.
        return articleTitle.replace("[^A-Za-z0-9 ]".toRegex(), "").take(screenNameLength)
    }

    /**
     * A 250-character value gives key_1 and key_2 of 100 characters and key_3 of 50; an empty
     * value gives an empty bundle.
     */
    fun sliceValue(key: String, value: String): FirebaseTrackingEvent {
        val dataMap = value.chunked(MAX_EVENT_VALUE_LENGTH).mapIndexed { index, chunk ->
            "${key}_${index + 1}" to chunk
        }.toMap()
        return dataMap.mapToEventBundle()
    }

    fun Map<String, String>.mapToEventBundle(): FirebaseTrackingEvent {
        val bundle = FirebaseTrackingEvent()
        for ((key, value) in entries) {
            bundle.put(key to value)
        }
        return bundle
    }

    private const val SCREEN_SEPARATOR = "/"
    private const val ARTICLE_ID_SEPARATOR = "~"
}
