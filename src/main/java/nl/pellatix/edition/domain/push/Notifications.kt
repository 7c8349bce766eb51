package nl.pellatix.edition.domain.push

import android.util.Patterns

/**
 * Converts the given [Map] of type <String, String> into types that can be used
 * to create Push Notifications with.
 * This function will handle most standard use cases, such as opening an edition
 *
 * @param remoteMessageData  Map of type <String, String>. Should contain the keys described in
 * [FirebaseMessageParsingHelpers] with the correct values.
 * @param sentTime the time the message was sent, obtained from
 * [com.google.firebase.messaging.RemoteMessage.getSentTime].
 *
 * @return the parsed notification
 */
fun parseNotificationData(
    remoteMessageData: Map<String, String>,
    sentTime: Long,
): PellatixNotification =
    FirebaseMessageParsingHelpers.parseFirebaseMessage(rawNotificationData = remoteMessageData, epochSentTime = sentTime)

internal fun String.isValidUrl(): Boolean
{
    if (isEmpty())
        return false

    return Patterns.WEB_URL.matcher(this).matches()
}
