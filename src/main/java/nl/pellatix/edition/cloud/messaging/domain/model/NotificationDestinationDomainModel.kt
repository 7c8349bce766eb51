/*
 * Where a notification should take the user: nothing, an article, a plain URL, an editorial for an
 * edition, or a deeplink. It can travel through Android bundles, and the base type is marked for
 * kotlinx serialization.
 */
package nl.pellatix.edition.cloud.messaging.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

import nl.pellatix.edition.navigation.model.Deeplink

@Serializable
sealed class NotificationDestinationDomainModel : Parcelable {
    /**
     * A data object gives None a readable toString and equality by type.
     */
    @Parcelize
    data object None : NotificationDestinationDomainModel()
    /**
     * Carries both the id and the URL, so the target can be resolved either way.
     */
    @Parcelize
    data class Article(val articleId: String, val articleUrl: String) : NotificationDestinationDomainModel()
    @Parcelize
    data class Url(val url: String) : NotificationDestinationDomainModel()
    @Parcelize
    data class EomEditorial(val editionId: String, val url: String) : NotificationDestinationDomainModel()
    @Parcelize
    data class OpenDeeplink(val deeplink: Deeplink) : NotificationDestinationDomainModel()
}
