/*
 * Builds the in-house data profile setup for the shared user-profile initialization flow. It
 * creates an InHouseDataProfileAPI from the config, registers that API for consent changes, and
 * returns the consent manager together with an id manager that wraps the API.
 */
package be.pellatix.advertising.inhousedata

import android.content.Context
import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.UserProfileInitializer
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

/**
 * Both defaults can be replaced through the constructor to supply a different consent manager or
 * API factory.
 */
class InHouseDataUserProfileInitializer constructor(
    private val consentManager: ConsentManager = InHouseDataConsentManager(),
    private val profileAPIFactory: InHouseDataProfileAPI.Companion.Factory = InHouseDataProfileAPI.Companion.Factory(),
) : UserProfileInitializer<UserProfileConfig> {

    override fun init(
        applicationContext: Context,
        config: UserProfileConfig,
        cacheManager: CacheManager,
        deviceInfoProvider: DeviceInfoProvider
    ): InitializationResult {
        // The consent manager doubles as the API's ConsentReader, so both read the same consent
        // state.
        val inHouseDataProfileAPI = profileAPIFactory.create(
            config.dmoiUrl,
            config.dmoiApiKey,
            config.rotatingFrequencyInDays,
            cacheManager,
            InHouseRotatingIdManager(),
            consentManager,
            deviceInfoProvider = deviceInfoProvider
        )
        // Registering the listener ensures that withdrawing DMOI consent clears the cached dmoi
        // and rdmoi.
        consentManager.addListener(inHouseDataProfileAPI)
        return InitializationResult(
            consentManager,
            InHouseDataIdManager(inHouseDataProfileAPI, consentManager)
        )
    }
}
