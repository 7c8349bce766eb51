/*
 * Decides which deeplink, if any, the app opens at startup from the launching Intent. getDeeplink
 * first looks for a parcelled push notification payload and maps its destination directly. Only
 * when that yields nothing does it convert intent.data through the injected
 * DeeplinkDestinationConverter. In both cases the referrer extra is read alongside and falls back
 * to null if the extras cannot be unparcelled.
 */
package nl.pellatix.edition.component.navigation

import android.content.Intent
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Parcelable
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDestinationDomainModel
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel
import nl.pellatix.edition.navigation.DeeplinkDestinationConverter
import nl.pellatix.edition.navigation.StartupDeeplinkHandler
import nl.pellatix.edition.navigation.model.Deeplink
import nl.pellatix.edition.navigation.model.EditionNavigationArgs
import nl.pellatix.edition.navigation.model.StartupDeeplink

class StartupDeeplinkHandlerImpl(
    private val deeplinkDestinationConverter: DeeplinkDestinationConverter,
) : StartupDeeplinkHandler {

    /**
     * A push payload takes priority over intent data. uri still records intent.data, which
     * may be null.
     */
    override suspend fun getDeeplink(intent: Intent): StartupDeeplink? {
        // The push payload is read before anything else, and a non-null result here means
        // intent.data is never converted.
        val pushNotificationDeeplink = getPushNotificationDeeplink(intent)
        val uri = intent.data

        return when {
            pushNotificationDeeplink != null -> {
                StartupDeeplink(
                    deeplink = pushNotificationDeeplink,
                    uri = uri,
                    referrer = intent.extractReferrer(),
                )
            }

            uri != null -> {
                StartupDeeplink(
                    deeplink = deeplinkDestinationConverter.toDeeplink(uri),
                    uri = uri,
                    referrer = intent.extractReferrer(),
                )
            }

            else -> null
        }
    }

    /**
     * Above TIRAMISU the typed getParcelableExtra overload is used, and below it the deprecated
     * untyped call is cast, giving null when the extra is not a Uri. A BadParcelableException from
     * unknown custom Parcelables is caught and logged, only when a logger is set, and then null is
     * returned so startup continues.
     */
    fun Intent.extractReferrer(): Uri? =
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(Intent.EXTRA_REFERRER, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                (getParcelableExtra(Intent.EXTRA_REFERRER) as? Uri)
            }
        } catch (e: BadParcelableException) {
            val logger = Tolbaaken.logger
            if (logger != null) {
                Tolbaaken.log(
                    logger,
                    null,
                    "Cannot read referrer from intent; intent extras contain unknown custom Parcelable objects",
                    null,
                    TolbaakenLogLevel.Error,
                )
            }
            null
        }

    /**
     * This reads the "push_event_data" extra and maps its destination. Article links carry no
     * moment id, Url destinations become Undefined wrapping the parsed url, and OpenDeeplink
     * passes its Deeplink through unchanged.
     */
    fun getPushNotificationDeeplink(intent: Intent): Deeplink? {
        val notificationDomainModel = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "push_event_data",
                NotificationDomainModel::class.java,
            )
        } else {
            // A payload of any other Parcelable type casts to null here and is treated as no push.
            intent.getParcelableExtra<Parcelable>("push_event_data") as? NotificationDomainModel
        }

        return when (val destination = notificationDomainModel?.notificationDestination) {
            is NotificationDestinationDomainModel.Article -> {
                Deeplink.ArticleDetail(
                    articleId = destination.articleId,
                    momentId = null,
                )
            }
            is NotificationDestinationDomainModel.OpenDeeplink -> destination.deeplink
            is NotificationDestinationDomainModel.Url -> Deeplink.Undefined(Uri.parse(destination.url))
            is NotificationDestinationDomainModel.EomEditorial -> Deeplink.Edition(EditionNavigationArgs(destination.editionId))
            // A None destination or a missing payload both give null, which lets getDeeplink fall
            // back to intent.data.
            NotificationDestinationDomainModel.None,
            null,
            -> null
        }
    }
}
