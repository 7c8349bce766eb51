/*
 * Turns the string map of a push message into a PellatixNotification. parseFirebaseMessage reads
 * the eventUrl entry, splits its query into a map, and lets probeType pick one
 * ProbedNotificationType by trying its rules in a fixed order. The chosen type selects one private
 * parser, which checks the fields that type needs and builds the matching notification, or returns
 * InvalidNotification when one is missing. The object holds no state, so its functions can be
 * called in any order.
 */
package nl.pellatix.edition.domain.push

import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.notifications.NotificationTarget

/**
 * Parses a Map of type <String, String> received with a push message. This map should
 * contain any data the notification needs to display, as well as configuration data indicating the
 * notification type.
 * The below is an example showcasing the format the map should be in. It contains eventUrl (the
 * config data), title and message.
 *
 * rawNotificationData = mapOf(
 *     "eventUrl" to "https://news.example/edition?{ID IN QUERY PARAMS}",
 *     "message" to "Nuwe editie beschikbaar",
 *     "title" to "Editie 25 nov"
 * )
 *
 * For the inner workings of the deeplink, see [NotificationTarget].
 */
object FirebaseMessageParsingHelpers {
    // Keys
    private const val KEY_MESSAGE = "message"
    private const val KEY_TITLE = "title"
    private const val KEY_URL = "url"
    private const val KEY_IMAGE_URL = "imgr"
    private const val KEY_VIDEO_URL = "vidr"
    private const val KEY_DEEPLINK = "dl"
    private const val KEY_EVENT_URL = "eventUrl"

    /**
     * Each entry selects one branch in parseFirebaseMessage; Invalid is what probeType returns
     * when none of its rules match.
     */
    enum class ProbedNotificationType {
        GoalAlert,
        Edition,
        Article,
        UrlTeaser,
        EomPublish,
        EomEditorial,
        Invalid,
    }

    @VisibleForTesting
    fun parseGoalAlertNotification(data: Map<String, String>, epochSentTime: Long): PellatixNotification =
        try {
            // getValue throws when a key is absent, so a missing title, message, dl, vidr or imgr
            // entry ends in the catch below. The id is the sent time as text, so 1700000000000
            // becomes "1700000000000".
            PellatixNotification.GoalAlertNotification(
                rawEventData = data,
                id = epochSentTime.toString(),
                title = data.getValue(key = KEY_TITLE),
                text = data.getValue(key = KEY_MESSAGE),
                time = epochSentTime,
                deepLink = data.getValue(key = KEY_DEEPLINK),
                url = data.getValue(key = KEY_DEEPLINK),
                videoUrl = data.getValue(key = KEY_VIDEO_URL),
                imageUrl = data.getValue(key = KEY_IMAGE_URL),
            )
        } catch (e: Exception) {
            // Any exception raised while building the alert is logged here and turned into an
            // invalid notification instead of being thrown to the caller.
            Tolbaaken.log(
                level = TolbaakenLogLevel.Error,
                tag = null,
                throwable = e,
                message = "Unable to parse goal-alert notification",
            )

            PellatixNotification.InvalidNotification(rawEventData = data)
        }

    /**
     * The first matching rule wins, so the order of the branches decides the type. A map holding
     * both a valid "url" entry and type "GOAL_ALERT" is classed as UrlTeaser.
     */
    private fun probeType(
        data: Map<String, String>,
        eventUrl: String?,
    ): ProbedNotificationType =
        when {
            // A missing "url" key gives null, which is not true, so the rule is skipped;
            // isValidUrl rejects an empty string and otherwise matches against Patterns.WEB_URL.
            data[KEY_URL]?.isValidUrl() == true -> ProbedNotificationType.UrlTeaser
            data["type"] == "GOAL_ALERT" -> ProbedNotificationType.GoalAlert
            // EomEditorial is tested before EomPublish, Edition and Article, so an eventUrl that
            // more than one of these checks accepts gets the earliest type.
            NotificationTarget.isEomEditorial(url = eventUrl) -> ProbedNotificationType.EomEditorial
            NotificationTarget.isEomPublish(url = eventUrl) -> ProbedNotificationType.EomPublish
            NotificationTarget.isEditionUrl(url = eventUrl) -> ProbedNotificationType.Edition
            NotificationTarget.isArticleUrl(url = eventUrl) -> ProbedNotificationType.Article
            else -> ProbedNotificationType.Invalid
        }

    /**
     * A null Uri gives an empty map. Otherwise each query name appears once, paired with the first
     * decoded value that getQueryParameter returns for it.
     */
    private fun Uri?.queryParams(): Map<String, String?> =
        if (this == null) {
            emptyMap()
        } else {
            queryParameterNames.associateBy(
                { it },
                { getQueryParameter(it) },
            )
        }

    /**
     * Missing or incomplete fields give an InvalidNotification rather than null, so callers always
     * get a notification object back.
     */
    fun parseFirebaseMessage(
        rawNotificationData: Map<String, String>,
        epochSentTime: Long,
    ): PellatixNotification {
        val url = rawNotificationData[KEY_EVENT_URL]
        val urlParams = url?.let { Uri.parse(url).queryParams() }.orEmpty()
        val type: ProbedNotificationType = probeType(data = rawNotificationData, eventUrl = url)

        // The when covers every enum entry, so a new ProbedNotificationType will not compile until
        // it gets a branch here.
        return when (type) {
            ProbedNotificationType.GoalAlert ->
                parseGoalAlertNotification(
                    rawNotificationData,
                    epochSentTime,
                )
            ProbedNotificationType.Article ->
                parseOpenArticleNotification(
                    rawNotificationData,
                    epochSentTime,
                    url,
                )
            ProbedNotificationType.Edition ->
                parseOpenEditionNotification(
                    rawNotificationData,
                    epochSentTime,
                    url,
                )

            // This type takes its id, title, message and url from the eventUrl query, not from the
            // top-level map.
            ProbedNotificationType.EomPublish ->
                parseEomPublished(
                    rawNotificationData,
                    epochSentTime,
                    urlParams,
                )

            ProbedNotificationType.EomEditorial ->
                parseEomEditorial(
                    rawNotificationData,
                    epochSentTime,
                    url,
                    urlParams,
                )

            ProbedNotificationType.Invalid ->
                PellatixNotification.InvalidNotification(rawEventData = rawNotificationData)

            ProbedNotificationType.UrlTeaser ->
                parseOpenUrlNotification(
                    rawNotificationData,
                    epochSentTime,
                )
        }
    }

    /**
     * Needs eventUrl, a target id, title and message. The url is then kept only when the query
     * also has an "id" parameter; otherwise the elvis return exits with InvalidNotification before
     * the notification is built.
     */
    private fun parseEomEditorial(
        data: Map<String, String>,
        epochSentTime: Long,
        eventUrl: String?,
        urlParams: Map<String, String?>,
    ): PellatixNotification {
        return when {
            // These checks guard the !! operators in the else branch; targetId is called again
            // there and must give the same non-null result.
            eventUrl == null ||
                NotificationTarget.targetId(eventUrl) == null ||
                data[KEY_TITLE] == null ||
                data[KEY_MESSAGE] == null -> {
                PellatixNotification.InvalidNotification(data)
            }
            else -> PellatixNotification.EomEditorialNotification(
                rawEventData = data,
                title = data[KEY_TITLE]!!,
                message = data[KEY_MESSAGE]!!,
                epochSentTime = epochSentTime,
                editionId = NotificationTarget.targetId(eventUrl)!!,
                url = urlParams["id"]?.let { eventUrl } ?: return PellatixNotification.InvalidNotification(data),
            )
        }
    }

    /**
     * Every field comes from the query, and each elvis return ends the function with
     * InvalidNotification when its key is absent. For example, "?id=7&title=T&message=M" has no
     * "url", so it is invalid.
     */
    private fun parseEomPublished(
        data: Map<String, String>,
        epochSentTime: Long,
        urlParams: Map<String, String?>,
    ): PellatixNotification {
        return PellatixNotification.EomPublishedNotification(
            data,
            editionId = urlParams["id"] ?: return PellatixNotification.InvalidNotification(data),
            eventTitle = urlParams["title"] ?: return PellatixNotification.InvalidNotification(data),
            eventMessage = urlParams["message"] ?: return PellatixNotification.InvalidNotification(data),
            epochSentTime = epochSentTime,
            url = urlParams["url"] ?: return PellatixNotification.InvalidNotification(data),
        )
    }

    /**
     * A missing image becomes an empty string rather than making the notification invalid; the
     * article id is the target id of eventUrl.
     */
    private fun parseOpenArticleNotification(
        data: Map<String, String>,
        epochSentTime: Long,
        eventUrl: String?,
    ): PellatixNotification =
        when {
            eventUrl == null ||
                NotificationTarget.targetId(eventUrl) == null ||
                data[KEY_TITLE] == null ||
                data[KEY_MESSAGE] == null -> {
                PellatixNotification.InvalidNotification(data)
            }
            else -> PellatixNotification.OpenArticleNotification(
                rawEventData = data,
                title = data[KEY_TITLE]!!,
                message = data[KEY_MESSAGE]!!,
                imageUrl = data[KEY_IMAGE_URL] ?: "",
                articleId = NotificationTarget.targetId(eventUrl)!!,
                epochSentTime = epochSentTime,
                url = eventUrl,
            )
        }

    /**
     * The url entry was already checked by isValidUrl in probeType; here it only has to be
     * present, together with title and message.
     */
    private fun parseOpenUrlNotification(
        data: Map<String, String>,
        epochSentTime: Long,
    ): PellatixNotification =
        when {
            data[KEY_TITLE] == null ||
                data[KEY_MESSAGE] == null ||
                data[KEY_URL] == null -> {
                PellatixNotification.InvalidNotification(data)
            }
            else -> PellatixNotification.OpenUrlNotification(
                rawEventData = data,
                title = data[KEY_TITLE]!!,
                message = data[KEY_MESSAGE]!!,
                url = data[KEY_URL]!!,
                imageUrl = data[KEY_IMAGE_URL] ?: "",
                epochSentTime = epochSentTime,
            )
        }

    /**
     * Uses the same checks as the article parser, but stores the target id as editionId.
     */
    private fun parseOpenEditionNotification(
        data: Map<String, String>,
        epochSentTime: Long,
        eventUrl: String?,
    ): PellatixNotification =
        when {
            eventUrl == null ||
                NotificationTarget.targetId(eventUrl) == null ||
                data[KEY_TITLE] == null ||
                data[KEY_MESSAGE] == null -> {
                PellatixNotification.InvalidNotification(data)
            }
            else -> PellatixNotification.OpenEditionNotification(
                rawEventData = data,
                title = data[KEY_TITLE]!!,
                message = data[KEY_MESSAGE]!!,
                imageUrl = data[KEY_IMAGE_URL] ?: "",
                editionId = NotificationTarget.targetId(eventUrl)!!,
                epochSentTime = epochSentTime,
                url = eventUrl,
            )
        }
}
