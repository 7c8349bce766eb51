/*
 * Builds banner ad configurations for the advertising SDK. getAdConfig starts from the client
 * targeting, adds a page view id and an optional rerender count, attaches user ids from the user
 * profile SDK, and passes everything to StringAdConfigBuilder with both consent fields set to
 * null. Any exception from building is logged and turned into a null config.
 */
package nl.pellatix.edition.integration

import android.content.Context
import androidx.annotation.VisibleForTesting
import be.pellatix.advertising.banner.builder.StringAdConfigBuilder
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import be.pellatix.consentstringprovider.ConsentStringProvider
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.advertisement.data.AdvertisementConfigRepository

internal class AdvertisementConfigRepositoryImpl : AdvertisementConfigRepository {

    override fun getAdConfig(
        context: Context,
        staticConfig: String,
        rerenderCount: Int?,
        pageViewId: String,
    ): AdConfig? {
        // The map is copied into a mutable one so the per-call keys can be added without touching
        // the map that getClientTargeting returns.
        val customTargetMap: MutableMap<String, String?> = getClientTargeting().toMutableMap()
        customTargetMap["pageviewid"] = pageViewId

        // The rerender key is added only for positive counts. A count of null or 0 leaves it out,
        // while 2 adds "rerender" with the value "2".
        if (rerenderCount != null && rerenderCount > 0) {
            customTargetMap["rerender"] = rerenderCount.toString()
        }

        // getUserIds() is evaluated as an argument inside this try, so a failure there also ends
        // in the logged null rather than a crash.
        return try {
            StringAdConfigBuilder().build(
                context = context,
                staticConfig = staticConfig,
                consents = null,
                iabConsentString = null,
                clientTargeting = customTargetMap,
                userIds = getUserIds(),
            )
        } catch (e: Exception) {
            Tolbaaken.log(TolbaakenLogLevel.Error) { "StringAdConfigBuilder error : ${e.message}" }
            null
        }
    }

    /**
     * Dark mode and the gambling consent flag are read again on each call and sent as the strings
     * "true" or "false". The "av" value is a fixed string.
     */
    fun getClientTargeting(): Map<String, String?> {
        return mapOf(
            "av" to "android-7.29.2",
            "darkmodus" to isDarkModeEnabled().toString(),
            "gambling" to ConsentStringProvider.isGamblingConsentGiven.toString(),
        )
    }

    @VisibleForTesting
    fun getUserIds(): Map<String, String> {
        // Fetches the ids on each call from the idManager reached through
        // InitConfigHandler.INSTANCE.
        return InitConfigHandler.INSTANCE.userProfileSDK.idManager.getUserIds()
    }
}
