/*
 * Turns a Firebase RemoteMessage into a NotificationDomainModel. The message is first flattened
 * into a RemoteCloudMessageDto, and its url is tested as an editorial, article or web link. The
 * matching parser builds the destination, which mapToPushEventData then wraps with the message
 * text and tag ids.
 */
package nl.pellatix.edition.cloud.messaging.mapper

import android.net.Uri

import com.google.firebase.messaging.RemoteMessage

import nl.pellatix.common.network.isValidWebUrl
import nl.pellatix.domain.base.Mapper
import nl.pellatix.edition.cloud.messaging.data.model.RemoteCloudMessageDto
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDestinationDomainModel
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel
import nl.pellatix.edition.navigation.DeeplinkDestinationConverter
import nl.pellatix.edition.navigation.model.Deeplink

class NotificationModelMapper(
    private val deeplinkDestinationConverter : DeeplinkDestinationConverter
) : Mapper<RemoteMessage, NotificationDomainModel> {
    override fun map(item: RemoteMessage): NotificationDomainModel =
        parseRemoteMessageToNotificationModel(item.mapToRemoteCloudMessageDto())

    /**
     * Parse target and create a [NotificationDestinationDomainModel] if possible.
     */
    private fun parseRemoteMessageToNotificationModel(messageDto: RemoteCloudMessageDto): NotificationDomainModel {
        val url = messageDto.getUrl()
        // The first matching condition wins and there is no fall-through: an open-article url
        // whose articleId is blank yields InvalidNotification, not a web url notification.
        return when {
            NotificationTarget.isEomEditorial(url) -> mapToPushEventData(
                messageDto, parseEomEditorial(url)
            )

            NotificationTarget.isArticleUrl(url) -> mapToPushEventData(
                messageDto, parseOpenArticleNotification(url)
            )

            // parseUrlNotification never returns null, so this branch always yields PushEventData.
            isValidWebUrl(url) -> mapToPushEventData(
                messageDto, parseUrlNotification(url)
            )

            else -> null
        } ?: NotificationDomainModel.InvalidNotification(messageDto.toString())
    }

    private fun parseUrlNotification(url: String?): NotificationDestinationDomainModel {
        // value is read twice below but the conversion runs only once, because lazy caches the
        // first result.
        val converted = lazy { deeplinkDestinationConverter.toDeeplink(Uri.parse(url)) }
        return if (converted.value is Deeplink.Undefined) parseUrl(url)
        else NotificationDestinationDomainModel.OpenDeeplink(converted.value)
    }
}
