/*
 * A parsed push message, either a usable event or a rejected one, that can be passed between
 * Android components as a Parcelable. Each variant exposes a destination.
 */
package nl.pellatix.edition.cloud.messaging.domain.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
sealed class NotificationDomainModel(open val notificationDestination: NotificationDestinationDomainModel) : Parcelable {
    /**
     * An invalid notification always points to None, so nothing opens, and message records why it
     * was rejected.
     */
    @Parcelize
    data class InvalidNotification(val message: String) : NotificationDomainModel(NotificationDestinationDomainModel.None)

    /**
     * Overrides notificationDestination as a constructor property, so it takes part in equals and
     * parcelling.
     */
    @Parcelize
    data class PushEventData(
        val id: String,
        val title: String,
        val message: String,
        val sentTime: Long,
        val imageUrl: String,
        val tags: String,
        val resNotificationId: String,
        val recoPushId: String,
        override val notificationDestination: NotificationDestinationDomainModel
    ) : NotificationDomainModel(notificationDestination)
}
