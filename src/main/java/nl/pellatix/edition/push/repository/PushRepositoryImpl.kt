package nl.pellatix.edition.push.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.SharingStarted.Companion.Eagerly
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.pellatix.common.kotlin.flow.ReloadFlow
import nl.pellatix.common.kotlin.flow.reloadWith
import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.success
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.push.data.PushSectionLocalStorage
import nl.pellatix.edition.push.data.PushSectionsDtoMapper
import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.data.model.PushSettingConfig
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.data.model.PushSubscriptionStatus
import nl.pellatix.edition.push.data.model.toSubscriptionStatus
import nl.pellatix.edition.push.domain.model.PushSections
import nl.pellatix.edition.push.extensions.allCategories
import nl.pellatix.edition.push.extensions.subscribedCategories
import nl.pellatix.edition.push.remote.BffPushNotificationApi
import nl.pellatix.network.httpnetwork.BffNetworkHandler

internal class PushRepositoryImpl(
    private val localDataSource: PushSectionLocalStorage,
    private val bffApi: BffPushNotificationApi,
    private val pushTokenRepository: PushTokenRepository,
    private val pushSectionsDtoMapper: PushSectionsDtoMapper,
    networkStateRepository: NetworkStateProvider,
    private val appScope: CoroutineScope
) : BffNetworkHandler(networkStateRepository), PushRepository {

    /**
     * Eager with an empty start, so value can be read at once; until storage emits, pushSections
     * is empty.
     */
    private val pushSectionsDtoFlow = localDataSource.pushSectionsFlow.map { it.orEmpty() }
        .stateIn(appScope, SharingStarted.Eagerly, emptyList())

    override val pushSectionsFlow: Flow<PushSections> = pushSectionsDtoFlow.map { pushSectionsDtoMapper(it) }

    override val pushSections: PushSections
        get() = pushSectionsDtoMapper(pushSectionsDtoFlow.value)

    /**
     * Held only in memory, so after a restart any categories still flagged in storage are synced
     * with OnBoarding, which replaces the whole subscription set.
     */
    private var location: PushSettingsLocation = PushSettingsLocation.OnBoarding
    private val categoryChanges: HashMap<String, Boolean> = HashMap()

    /**
     * These are the GKN push categories that have been changed by the user but are not synced
     * with the server. Upon every change the user makes all the not synced with server categories
     * are send over to the server to ensure a sync between server and app.
     *
     * The change made by the user can occur on multiple scopes inside the app, but we use one
     * API endpoint to do the syncing hence we cache them in a list. Based on the location we
     * either update them or replace all. Into the payload we added this flag boolean
     * "needSyncWithServer", this is usually false, but we set it to true the moment a user
     * changes a setting so we know if we need to retrigger the api call to the server.
     */
    val notSyncedWithServerPushCategories: StateFlow<List<PushSettingConfig>>
            = pushSectionsDtoFlow.map {
                // One flat list across all sections; an empty list never reaches the server call.
                it.allCategories.filter { setting -> setting.needSyncWithServer }
            }.stateIn(appScope, Eagerly, emptyList())

    /**
     * We trigger this flow upon retry
     */
    private val syncWithServerRetry: ReloadFlow = ReloadFlow()

    /**
     * The flow that can trigger an API call to the server
     */
    private val syncWithServerResponse: StateFlow<ResultOf<Unit>?> =
        notSyncedWithServerPushCategories
            .reloadWith(syncWithServerRetry)
            .debounce(FIVE_SECONDS)
            .filter { it.isNotEmpty() }
            .transformLatest { pushCategories ->
                val pushToken: String = pushTokenRepository.fetchPushToken() ?: return@transformLatest
                // Without a push token nothing is sent, no retry is scheduled and nothing is
                // emitted; transformLatest cancels this call if a newer list arrives.
                val response: ResultOf<Unit> = safeApiCall {
                    syncSubscriptionsByLocation(location, pushToken, pushCategories.toSubscriptionStatus)
                }
                categoryChanges.clear()

                // On success the flag is cleared on every stored category, not only on those in
                // the sent list.
                if (response is ResultOf.Success) {
                    // Local push categories marked as sync with server, now they are synced.
                    val copyLocalPushSections = pushSectionsDtoFlow.value.map { it.deepCopy() }
                    copyLocalPushSections.flatMap { it.categories }.forEach {
                        it.needSyncWithServer = false
                    }
                    localDataSource.updatePushSections(copyLocalPushSections)
                } else {
                    // Retry api call upon failure
                    syncWithServerRetry.reload()
                }
                emit(response)
            }.stateIn(appScope, Eagerly, null)

    init {
        // EAGER way of collecting sync response
        appScope.launch {
            syncWithServerResponse.collectLatest { }
        }
    }

    /**
     * Fetches the push sections from the BFF service, keeps the local changes that are not yet
     * synced with the server and stores the result locally.
     */
    override suspend fun fetchAvailablePushSections(location: PushSettingsLocation): ResultOf<PushSections> =
        withContext(Coroutines.IO) {
            val pushToken: String? = pushTokenRepository.getPushToken()
            // Without a token the literal "unknown" is sent rather than skipping the call.
            val response = bffApi.getMyPushSubscriptions(pushToken ?: "unknown", location.contextName)

            // Unsynced local toggles are laid over the fresh data before storing, so a fetch that
            // runs before the debounced sync does not undo the user's change.
            if (response.isSuccess) {
                val freshPushSections = response.getOrThrow()
                freshPushSections.copyCachedCategoryChanges()
                localDataSource.updatePushSections(freshPushSections)
            }

            response
                .toResultOf()
                .map { pushSectionsDtoMapper(it) }
                .mapError { generateGeneralDomainError(it) }
        }

    /**
     * checked is nullable; null counts as not subscribed.
     */
    override fun isUserSubscribedToCategory(id: String): Flow<Boolean> = pushSectionsDtoFlow.map { pushSections ->
        pushSections.any { pushSection ->
            pushSection.categories.any { it.id == id && it.checked == true }
        }
    }

    override suspend fun setCategoryEnabled(
        location: PushSettingsLocation,
        id: String,
        enabled: Boolean
    ) {
        val copyLocalPushSections = pushSectionsDtoFlow.value.map { it.deepCopy() }
        categoryChanges[id] = enabled

        val pushCategory: PushSettingConfig? = copyLocalPushSections
            .flatMap { it.categories }
            .firstOrNull { it.id == id }

        // The location is stored only for known categories, and the next sync sends everything
        // pending with the location of the latest change.
        val canUpdateCategory = pushCategory != null
        if (canUpdateCategory) {
            pushCategory?.checked = enabled
            pushCategory?.needSyncWithServer = true
            this.location = location
            localDataSource.updatePushSections(copyLocalPushSections)
        } else {
            // The category is not known locally, so update it on the server directly
            bffApi.updatePushSubscriptions(
                token = pushTokenRepository.getPushToken() ?: "unknown",
                changes = listOf(
                    PushSubscriptionStatus(id, enabled)
                )
            )
            // An unknown category is sent straight away and then refetched, so it shows up in
            // local storage.
            syncPushCategories(location)
        }
    }

    suspend fun syncPushCategories(location: PushSettingsLocation) {
        fetchAvailablePushSections(location)
    }

    override suspend fun updateWithEnabledCategories(
        location: PushSettingsLocation,
        ids: List<String>,
        enabled: Boolean
    ): ResultOf<PushSections> {
        val copyLocalPushSections = pushSectionsDtoFlow.value.map { it.deepCopy() }
        ids.forEach { id -> categoryChanges[id] = enabled }

        copyLocalPushSections.forEach { pushSectionConfig: PushSection? ->
            pushSectionConfig?.categories?.forEach { pushCategory ->
                if (ids.contains(pushCategory.id)) {
                    pushCategory.checked = enabled
                    pushCategory.needSyncWithServer = false
                }
            }
        }

        this.location = location
        val subscriptionsPayload = ids.map { PushSubscriptionStatus(it, enabled) }
        bffApi.updatePushSubscriptions(
            token = pushTokenRepository.getPushToken() ?: "unknown",
            changes = subscriptionsPayload
        )

        // The result comes from a refetch, merged with any still-pending local changes.
        return fetchAvailablePushSections(location)
    }

    internal suspend fun syncSubscriptionsByLocation(
        location: PushSettingsLocation,
        pushToken: String,
        subscriptions: List<PushSubscriptionStatus>
    ) = when (location) {
        // OnBoarding replaces all subscriptions on the server, while the other locations update
        // only the listed ones.
        PushSettingsLocation.OnBoarding -> bffApi.replacePushSubscriptions(pushToken, subscriptions)
        PushSettingsLocation.Edition,
        PushSettingsLocation.Temptation,
        PushSettingsLocation.Settings,
        PushSettingsLocation.Deeplink -> bffApi.updatePushSubscriptions(pushToken, subscriptions)
    }.let { ResultOf.Success(Unit) }

    override suspend fun disableAllPushNotifications() {
        // No call is made when nothing is subscribed; the last stored location is used.
        val subscribedCategoryIds = pushSections.subscribedCategories.map { it.id }
        if (subscribedCategoryIds.isNotEmpty()) {
            updateWithEnabledCategories(
                location = location,
                ids = subscribedCategoryIds,
                enabled = false
            )
        }
    }

    /**
     * Pending local values win over the server's, matched by id; categories with no pending entry
     * keep what the server returned.
     */
    private fun List<PushSection>.copyCachedCategoryChanges() {
        flatMap { it.categories }.forEach { category ->
            notSyncedWithServerPushCategories.value.find { it.id == category.id }?.let { pushCategory ->
                category.checked = pushCategory.checked
                category.needSyncWithServer = pushCategory.needSyncWithServer
            }
        }
    }

    companion object {
        /**
         * Debounce window in milliseconds; changes closer together than this are sent as one call.
         */
        private const val FIVE_SECONDS = 5000L
    }
}
