@file:JvmName("NotificationModelMapperKt")

package nl.pellatix.edition.cloud.messaging.mapper

import android.net.Uri

import com.google.firebase.messaging.RemoteMessage

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import nl.pellatix.common.network.getQueryParams as getUriQueryParams
import nl.pellatix.edition.cloud.messaging.data.model.RemoteCloudMessageDto
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDestinationDomainModel
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel

/**
 * Maps a [RemoteMessage] to a [RemoteCloudMessageDto], using empty strings for missing values; the url
 * fields stay null when missing, so [getUrl] can fall back.
 */
fun RemoteMessage.mapToRemoteCloudMessageDto(): RemoteCloudMessageDto =
    RemoteCloudMessageDto(
        message = data["message"].orEmpty(),
        title = data["title"].orEmpty(),
        silent = data["silent"].toBoolean(),
        dl = data["dl"].orEmpty(),
        url = data["url"],
        imageUrl = data["imgr"],
        videoUrl = data["vidr"],
        tags = data["tags"].orEmpty(),
        type = data["type"].orEmpty(),
        eventUrl = data["eventUrl"],
        epochSentTime = sentTime,
    )

/**
 * The url to inspect: eventUrl, falling back to url and then dl.
 */
fun RemoteCloudMessageDto.getUrl() = eventUrl ?: url ?: dl

/**
 * A null string gives an empty map instead of failing.
 */
private fun String?.getQueryParams(): Map<String, String> = this?.let { Uri.parse(it) }?.getUriQueryParams().orEmpty()

fun mapToPushEventData(messageDto: RemoteCloudMessageDto, model: NotificationDestinationDomainModel?) : NotificationDomainModel? {
    // A null model gives null, so the caller can swap in InvalidNotification.
    return model?.let { model ->
        val extractedTags = try { messageDto.tags.parseToMap() } catch (e: Exception) { emptyMap<String, String>() }
        // The ids come from the tags JSON. For tags {"RES_NOTIF_ID":"7"}, resNotificationId is "7"
        // and recoPushId is "", since a missing key becomes an empty string.
        NotificationDomainModel.PushEventData(
            id = messageDto.eventUrl.orEmpty(),
            title = messageDto.title,
            message = messageDto.message,
            sentTime = messageDto.epochSentTime,
            imageUrl = messageDto.imageUrl.orEmpty(),
            tags = messageDto.tags,
            resNotificationId = extractedTags["RES_NOTIF_ID"].orEmpty(),
            recoPushId = extractedTags["RECO_PUSH_ID"].orEmpty(),
            notificationDestination = model
        )
    }
}

/**
 * Parses a flat JSON object into a map of its primitive values.
 */
private fun String.parseToMap(): Map<String, String> =
    Json.parseToJsonElement(this).jsonObject.mapValues { (_, element) ->
        element.jsonPrimitive.content
    }

fun parseEomEditorial(url: String?): NotificationDestinationDomainModel.EomEditorial? {
    // A null url gives null.
    val queryParams: Map<String, String> = url?.getQueryParams() ?: return null
    // Without an "id" query parameter there is no destination.
    val articlePostpublicationId = queryParams["id"] ?: return null
    // For this authority targetId gives the editionUrl query value. That value must be non-blank,
    // and type must equal "eom-editorial-published".
    val articleId = NotificationTarget.targetId(url) ?: return null
    return NotificationDestinationDomainModel.EomEditorial(articlePostpublicationId, articleId)
}

fun parseOpenArticleNotification(url: String?): NotificationDestinationDomainModel.Article? {
    // A non-blank articleId query parameter is required; the full url is kept alongside it.
    val articleId = NotificationTarget.targetId(url) ?: return null
    return NotificationDestinationDomainModel.Article(articleId, url.orEmpty())
}

/**
 * Nothing is checked here; any value is wrapped as-is, null as an empty url.
 */
fun parseUrl(url: String?): NotificationDestinationDomainModel.Url {
    return NotificationDestinationDomainModel.Url(url.orEmpty())
}
