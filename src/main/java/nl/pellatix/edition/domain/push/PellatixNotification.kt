package nl.pellatix.edition.domain.push

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.pellatix.edition.push.data.moshi.PageRenderingParser

/**
 * Each push notification should have an inner class that represent the specific notification
 */
sealed class PellatixNotification(data: Map<String, String>) : Parcelable {

    companion object {
        const val TAGS_KEY = "tags"
        /**
         * Also matched in lowercase when parsing tags.
         */
        const val TAG_RNI = "RES_NOTIF_ID"
    }

    /**
     * json in the obj
     */
    val tagsJson: String = data[TAGS_KEY].orEmpty()

    /**
     * Image URL of the notification.
     * Default value is an empty string, notifications that don't have an image can just ignore it in the constructor.
     */
    open val imageUrl = ""


    /**
     * [String] id that is used to check if the notification has been tapped/opened. The getter should try to find it or return "id was not found".
     */
    val resNotificationId by lazy {
        // Parsed only on first access, once per instance. The exact key "RES_NOTIF_ID" is tried
        // first, then "res_notif_id". If the JSON yields no map or neither key is present, the
        // result is "id was not found".
        (try { PageRenderingParser.mapStringStringAdapter.fromJson(tagsJson) } catch (e: Exception) { null })?.let {
                    value ->
                value[TAG_RNI] ?:
                value[TAG_RNI.lowercase()]
        }
            ?: "id was not found"
    }


    /**
     * Parcelize writes only primary-constructor properties. tagsJson and resNotificationId are
     * rebuilt from rawEventData after unparcelling, so every subclass must pass its raw map to the
     * superclass.
     */
    @Parcelize
    data class InvalidNotification(
        val rawEventData: Map<String, String>
    ) : PellatixNotification(rawEventData)

    @Parcelize
    data class EomEditorialNotification(
        val rawEventData: Map<String, String>,
        val title: String,
        val message: String,
        val editionId: String,
        val epochSentTime: Long,
        val url: String
    ) : PellatixNotification(rawEventData)

    /**
     * epochSentTime and url are in the opposite order to EomEditorialNotification. Positional
     * callers must follow this order.
     */
    @Parcelize
    data class EomPublishedNotification(
        val rawEventData: Map<String, String>,
        val editionId: String,
        val eventTitle: String,
        val eventMessage: String,
        val url: String,
        val epochSentTime: Long
    ) : PellatixNotification(rawEventData)

    @Parcelize
    data class GoalAlertNotification(
        val rawEventData: Map<String, String>,
        val id: String,
        val title: String,
        val text: String,
        val time: Long,
        val url: String,
        val deepLink: String,
        val videoUrl: String,
        override val imageUrl: String
    ) : PellatixNotification(rawEventData)

    @Parcelize
    data class OpenArticleNotification(
        val rawEventData: Map<String, String>,
        val title: String,
        val message: String,
        override val imageUrl: String,
        val articleId: String,
        val epochSentTime: Long,
        val url: String
    ) : PellatixNotification(rawEventData)

    /**
     * This notification type shows a notification that opens a url
     */
    @Parcelize
    data class OpenUrlNotification(
        val rawEventData: Map<String, String>,
        val title: String,
        val message: String,
        override val imageUrl: String,
        val epochSentTime: Long,
        val url: String
    ) : PellatixNotification(rawEventData)

    @Parcelize
    data class OpenEditionNotification(
        val rawEventData: Map<String, String>,
        val title: String,
        val message: String,
        override val imageUrl: String,
        val editionId: String,
        val epochSentTime: Long,
        val url: String
    ) : PellatixNotification(rawEventData)


}
