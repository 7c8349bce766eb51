/*
 * Fetches a DMOI identifier from a configured HTTP endpoint when consent allows, and keeps it plus
 * a derived rotating identifier in the shared CacheManager under fixed keys. fetchDMOI checks
 * consent and config on the caller's thread, then launches on the io dispatcher to build query
 * parameters, call the endpoint with an x-api-key header, decode the JSON body, and store the dmoi
 * followed by the rdmoi computed from it. cachedDMOI starts a fetch when the cache is stale.
 * onConfigChanged swaps the url, key and frequency used by later fetches. onConsentChanged drops
 * both cached values once DMOI consent is gone.
 */
package be.pellatix.advertising.inhousedata

import be.pellatix.advertising.inhousedata.model.DmoiResponseModel
import be.pellatix.advertising.userprofile.base.ConfigChangeListener
import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import be.pellatix.advertising.userprofile.base.http.HttpClient
import be.pellatix.advertising.userprofile.base.model.ConsentType
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The constructor is internal, so outside callers go through Factory. The url, apiKey and
 * rotatingFrequency are vars because onConfigChanged replaces them at runtime.
 */
class InHouseDataProfileAPI internal constructor(
    private var url: String?,
    private var apiKey: String?,
    private var rotatingFrequency: Int?,
    private val cacheManager: CacheManager,
    private val inHouseRotatingIdManager: InHouseRotatingIdManager,
    private val httpClient: HttpClient,
    private val jsonInstance: Json,
    private val consentReader: ConsentReader,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val scope: CoroutineScope = MainScope(),
    private val dispatchers: Dispatchers = Dispatchers,
) : ConsentChangeListener, ConfigChangeListener {

    companion object {
        class Factory {
            fun create(
                url: String?,
                apiKey: String?,
                rotatingFrequency: Int?,
                cacheManager: CacheManager,
                inHouseRotatingIdManager: InHouseRotatingIdManager,
                consentReader: ConsentReader,
                httpClient: HttpClient = HttpClient(),
                jsonInstance: Json = Json {
                    // The decoder ignores response fields that the model does not declare, accepts
                    // loosely formatted JSON, and replaces invalid values that have defaults with
                    // those defaults.
                    encodeDefaults = true
                    ignoreUnknownKeys = true
                    useAlternativeNames = false
                    isLenient = true
                    coerceInputValues = true
                },
                deviceInfoProvider: DeviceInfoProvider
            ): InHouseDataProfileAPI = InHouseDataProfileAPI(
                url,
                apiKey,
                rotatingFrequency,
                cacheManager,
                inHouseRotatingIdManager,
                httpClient,
                jsonInstance,
                consentReader,
                deviceInfoProvider
            )
        }

        /**
         * These are the cache keys for both identifiers; fetchDMOI also strips them from
         * caller-supplied ids.
         */
        private const val DMOI_KEY = "dmoi"
        private const val RDMOI_KEY = "rdmoi"
    }

    /**
     * The fetch runs asynchronously, so this returns the current cached value at once. On a stale
     * or empty cache, the first call can return an old value or null.
     */
    fun cachedDMOI(externalUserIds: Map<String, String> = emptyMap()): String? {
        if (!cacheManager.isFreshCache()) {
            fetchDMOI(externalUserIds)
        }
        return cacheManager.value(DMOI_KEY)
    }

    fun cachedRDMOI(): String? = cacheManager.value(RDMOI_KEY)

    @SuppressWarnings("TooGenericExceptionCaught")
    fun fetchDMOI(externalUserIds: Map<String, String>, callback: (RemoteIdManager.Result) -> Unit = {}) {
        if (consentReader.hasConsent(ConsentType.DMOI)) {
            // The fields are read into locals once, which allows the null checks to smart-cast.
            // The coroutine then uses this snapshot even if onConfigChanged runs meanwhile.
            val currentUrl = url
            val currentApiKey = apiKey
            if (currentUrl.isNullOrEmpty() || currentApiKey.isNullOrEmpty()) {
                callback(RemoteIdManager.Result.Failure(Throwable("DMOI URL or API key is not set. Do you have a valid config?")))
            } else {
                scope.launch(dispatchers.io) {
                    try {
                        val filteredExternalUserIds = externalUserIds.filterKeys { it != DMOI_KEY && it != RDMOI_KEY }

                        // Device ids are merged in only with SHARE_DEVICE_PROPERTIES consent. On a
                        // key clash the device value wins, because the right-hand map of +
                        // overrides the left.
                        val queryParameters = if (consentReader.hasConsent(ConsentType.SHARE_DEVICE_PROPERTIES)) {
                            filteredExternalUserIds + deviceInfoProvider.provideAllUserProfileIds()
                        } else {
                            filteredExternalUserIds
                        }.cleanUpUserIdMap()

                        val result = httpClient.get(
                            url = currentUrl,
                            requestProperties = mapOf("x-api-key" to currentApiKey),
                            params = queryParameters
                        )

                        // A null response stores nothing, yet Success is still reported below.
                        if (result != null) {
                            val dmoiModel = convertToDmoiResponseModel(result)
                            cacheManager.store(DMOI_KEY, dmoiModel.dmoi)

                            // The rdmoi is derived from the freshly fetched dmoi. It is null when
                            // rotatingFrequency is null or not positive.
                            val rdmoi = inHouseRotatingIdManager.calculateRotatingUserId(
                                dmoiModel.dmoi,
                                rotatingFrequency
                            )
                            cacheManager.store(RDMOI_KEY, rdmoi)
                        }

                        callback(RemoteIdManager.Result.Success)
                    } catch (e: Exception) {
                        Logger.e("${e::class.simpleName}: $e", e)
                        callback(RemoteIdManager.Result.Failure(e))
                    }
                }
            }
        } else {
            // Without DMOI consent, the callback fires synchronously and no request is made.
            callback(RemoteIdManager.Result.Failure(Throwable("No consents given")))
        }
    }

    /**
     * Only a withdrawal acts here. Granting consent does not trigger a fetch.
     */
    override fun onConsentChanged() {
        if (!consentReader.hasConsent(ConsentType.DMOI)) {
            cacheManager.remove(DMOI_KEY)
            cacheManager.remove(RDMOI_KEY)
        }
    }

    /**
     * The new values affect only later fetches; identifiers already cached are not recomputed.
     */
    override fun onConfigChanged(config: UserProfileConfig) {
        url = config.dmoiUrl
        apiKey = config.dmoiApiKey
        rotatingFrequency = config.rotatingFrequencyInDays
    }

    internal fun convertToDmoiResponseModel(response: String): DmoiResponseModel {
        return jsonInstance.decodeFromString(
            DmoiResponseModel.serializer(), response
        )
    }

    // Sends the advertising id under the ANDROID_IDFA key instead.
    internal fun Map<String, String>.cleanUpUserIdMap(): Map<String, String> =
        toMutableMap().apply {
            // With {ADVERTISING_ID=x}, the result is {ANDROID_IDFA=x}, and any existing
            // ANDROID_IDFA entry is overwritten. A map without ADVERTISING_ID comes back as an
            // unchanged copy.
            remove(UserProfileIdType.ADVERTISING_ID.toString())?.let {
                put(
                    UserProfileIdType.ANDROID_IDFA.toString(),
                    it
                )
            }
        }
}
