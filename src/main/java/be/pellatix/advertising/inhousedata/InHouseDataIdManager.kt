/*
 * Supplies the in-house user ids only while DMOI consent is granted, reading both ids from the
 * API's cache. It forwards external ids and config changes to that API. fetch bridges the API's
 * callback into a suspend call.
 */
package be.pellatix.advertising.inhousedata

import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.model.ConsentType
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class InHouseDataIdManager(
    private val inHouseDataProfileAPI: InHouseDataProfileAPI,
    private val consentReader: ConsentReader
) : IdManager, RemoteIdManager {

    /**
     * Each set call replaces this whole map. Both the cached lookup and fetch use the latest map.
     */
    private var externalUserIds: Map<String, String> = emptyMap()

    private val rdmoi: String?
        get() = if (consentReader.hasConsent(ConsentType.DMOI)) {
            inHouseDataProfileAPI.cachedRDMOI()
        } else null

    override fun getUserIds(): Map<String, String> {
        val userIds = mutableMapOf<String, String>()

        // The rotating id is added only alongside the main id. For example, if the cache holds
        // only the rotating id, the map stays empty.
        dmoi?.let {
            userIds[UserProfileIdType.INHOUSEDATA.toString()] = it

            rdmoi?.let { rdmoi ->
                userIds[UserProfileIdType.ROTATING_INHOUSEDATA.toString()] = rdmoi
            }
        }

        return userIds
    }

    private val dmoi: String?
        get() = if (consentReader.hasConsent(ConsentType.DMOI)) {
            inHouseDataProfileAPI.cachedDMOI(externalUserIds = externalUserIds)
        } else null

    override fun setExternalUserIds(externalUserIds: Map<String, String>) {
        this.externalUserIds = externalUserIds
    }

    /**
     * The callback must fire exactly once, because resuming a continuation twice throws
     * IllegalStateException. If it never fires, fetch suspends forever.
     */
    override suspend fun fetch(): RemoteIdManager.Result = suspendCoroutine { continuation ->
        inHouseDataProfileAPI.fetchDMOI(externalUserIds) { result ->
            continuation.resume(result)
        }
    }

    override fun onConfigChanged(config: UserProfileConfig) {
        inHouseDataProfileAPI.onConfigChanged(config)
    }
}
