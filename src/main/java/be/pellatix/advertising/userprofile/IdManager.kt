/*
 * Wraps another IdManager so that which ids are shared depends on consent, and refreshes them in
 * the background. getUserIds merges caller-supplied external ids, device ids from the last fetch,
 * the cached advertising id and the wrapped manager's non-null ids, and keeps only external and
 * wrapped ids when device-property consent is missing. setExternalUserIds and onConfigChanged
 * start fetchUserIds, which pushes device and external ids into the wrapped manager and, for a
 * RemoteIdManager, reports a successful fetch through onEvent. Each fetch cancels and waits for
 * the one before it.
 */
package be.pellatix.advertising.userprofile

import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import be.pellatix.advertising.userprofile.base.model.ConsentType
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

internal class IdManager(
    private val onEvent: ((UserProfileSdkEvent) -> Unit)?,
    private val idManager: be.pellatix.advertising.userprofile.base.IdManager,
    private val consentReader: ConsentReader,
    private val cacheManager: CacheManager,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val scope: CoroutineScope = MainScope(),
    private val dispatchers: Dispatchers = Dispatchers
) : be.pellatix.advertising.userprofile.base.IdManager, ConsentChangeListener {

    @Volatile
    private var externalUserIds: Map<String, String> = emptyMap()
    @Volatile
    private var computedUserIds: Map<String, String> = emptyMap()
    private var fetchJob: Job? = null

    /**
     * Reads the cache on every access and gives a one-entry map keyed by the advertising id type
     * name, or an empty map when nothing is cached.
     */
    private val cachedUserIds: Map<String, String>
        get() {
            val type = UserProfileIdType.ADVERTISING_ID
            return cacheManager.value(type.toString())?.let { mapOf(type.toString() to it) } ?: emptyMap()
        }

    override fun getUserIds(): Map<String, String> {
        // Only keep the ids that have a value
        val internalIds = LinkedHashMap<String, String>()
        idManager.getUserIds().forEach { (key, value) -> if (value != null) internalIds[key] = value }
        // With Map plus, later maps win on equal keys, so a wrapped-manager id replaces a cached,
        // computed or external one; for example external {a=1} with internal {a=2} gives {a=2}.
        return if (consentReader.hasConsent(ConsentType.SHARE_DEVICE_PROPERTIES)) {
            // Starts the device id lookup on the io dispatcher without waiting for it; the map
            // returned below uses only ids already held.
            scope.launch(dispatchers.io) {
                deviceInfoProvider.provideAllUserProfileIds()
            }
            externalUserIds + computedUserIds + cachedUserIds + internalIds
        } else {
            externalUserIds + internalIds
        }
    }

    /**
     * Only a withdrawal acts here: the cached advertising id is removed, so cachedUserIds comes
     * back empty afterwards.
     */
    override fun onConsentChanged() {
        if (!consentReader.hasConsent(ConsentType.SHARE_DEVICE_PROPERTIES)) {
            cacheManager.remove(UserProfileIdType.ADVERTISING_ID.toString())
        }
    }

    override fun onConfigChanged(config: UserProfileConfig) {
        idManager.onConfigChanged(config)
        fetchUserIds()
    }

    override fun setExternalUserIds(externalUserIds: Map<String, String>) {
        // Equal maps start no new fetch, so passing the same ids again does no extra work.
        val idsChanged = this.externalUserIds != externalUserIds
        this.externalUserIds = externalUserIds
        // Get new user ids and notify listener
        if (idsChanged) {
            fetchUserIds()
        }
    }

    private fun fetchUserIds(): Job {
        // Captured before launching so the new job can wait for it; the also call below then
        // stores the new job as fetchJob.
        val previousJob = fetchJob
        return scope.launch(dispatchers.io) {
            // An earlier fetch ends first, so its ids cannot replace newer ones.
            previousJob?.cancelAndJoin()
            val userIds = if (consentReader.hasConsent(ConsentType.SHARE_DEVICE_PROPERTIES)) {
                deviceInfoProvider.provideAllUserProfileIds()
            } else {
                emptyMap()
            }
            // Without consent, computedUserIds keeps its earlier value, and the wrapped manager
            // receives only the external ids.
            if (consentReader.hasConsent(ConsentType.SHARE_DEVICE_PROPERTIES)) {
                // Remember the device ids for later lookups
                computedUserIds = userIds
            }
            // Set internal and external user ids
            idManager.setExternalUserIds(userIds + externalUserIds)
            // Only a RemoteIdManager has fetch; the event is sent only on Success and carries this
            // fetch's device ids, not the external ones.
            if (idManager is RemoteIdManager) {
                val result = async {
                    idManager.fetch()
                }.await()
                if (result is RemoteIdManager.Result.Success) {
                    onEvent?.invoke(UserProfileSdkEvent.UserIdsUpdated(userIds))
                }
            }
        }.also { fetchJob = it }
    }
}
