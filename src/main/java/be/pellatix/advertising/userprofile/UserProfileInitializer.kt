/*
 * Builds the SDK's modules. The in-house initializer creates the consent manager and a base id
 * manager, and that id manager is then wrapped in the consent-aware IdManager.
 */
package be.pellatix.advertising.userprofile

import android.content.Context

import be.pellatix.advertising.inhousedata.InHouseDataUserProfileInitializer
import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

/**
 * The in-house initializer is the default; any other UserProfileInitializer can be passed in to
 * supply the modules that get wrapped.
 */
class UserProfileInitializer(
    private val onEvent: ((UserProfileSdkEvent) -> Unit)?,
    private val inHouseDataUserProfileInitializer: be.pellatix.advertising.userprofile.base.UserProfileInitializer<UserProfileConfig> = InHouseDataUserProfileInitializer(),
) : be.pellatix.advertising.userprofile.base.UserProfileInitializer<UserProfileConfig> {

    override fun init(
        applicationContext: Context,
        config: UserProfileConfig,
        cacheManager: CacheManager,
        deviceInfoProvider: DeviceInfoProvider,
    ): InitializationResult {
        // Initialize all the default internal modules
        val internalResults = inHouseDataUserProfileInitializer.init(
            applicationContext = applicationContext,
            config = config,
            cacheManager = cacheManager,
            deviceInfoProvider = deviceInfoProvider,
        )
        val consentManager: ConsentManager = internalResults.consentManager
        // The same consent manager is both returned and used as the wrapper's consent reader, so
        // consent set through the SDK decides which ids the wrapper shares.
        val idManager: be.pellatix.advertising.userprofile.base.IdManager = IdManager(
            onEvent = onEvent,
            idManager = internalResults.idManager,
            consentReader = consentManager,
            cacheManager = cacheManager,
            deviceInfoProvider = deviceInfoProvider
        )
        // The id manager returned is the wrapper, so callers reach the in-house id manager only
        // through it.
        return InitializationResult(consentManager = consentManager, idManager = idManager)
    }
}
