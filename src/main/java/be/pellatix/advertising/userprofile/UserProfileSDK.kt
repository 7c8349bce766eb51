/*
 * Entry point that runs a UserProfileInitializer at construction and exposes the resulting consent
 * and id managers, plus a new segments manager. Config changes go straight to the id manager.
 */
package be.pellatix.advertising.userprofile

import android.content.Context

import be.pellatix.advertising.userprofile.base.ConfigChangeListener
import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

/**
 * The deviceInfoProvider default uses the cacheManager parameter, so both share one cache unless
 * the caller passes its own. Properties are set in declaration order, so initializationResult is
 * ready before consentManager and idManager read it.
 */
class UserProfileSDK(
    applicationContext: Context,
    config: UserProfileConfig,
    userProfileInitializer: be.pellatix.advertising.userprofile.base.UserProfileInitializer<UserProfileConfig>,
    cacheManager: CacheManager = CacheManager(applicationContext),
    deviceInfoProvider: DeviceInfoProvider = DeviceInfoProvider.create(
        applicationContext = applicationContext,
        cacheManager = cacheManager
    ),
) : ConfigChangeListener {

    companion object Factory {
        /**
         * onEvent is used only to build the default initializer, so it has no effect when
         * userProfileInitializer is given.
         */
        fun create(
            applicationContext: Context,
            config: UserProfileConfig,
            onEvent: ((UserProfileSdkEvent) -> Unit)?,
            userProfileInitializer: be.pellatix.advertising.userprofile.base.UserProfileInitializer<UserProfileConfig> = UserProfileInitializer(
                onEvent = onEvent,
            ),
        ) : UserProfileSDK {
            // The cache manager and device info provider take their constructor defaults here.
            return UserProfileSDK(
                applicationContext = applicationContext,
                config = config,
                userProfileInitializer = userProfileInitializer,
            )
        }
    }

    /**
     * Holds the modules that make up this SDK
     */
    private val initializationResult: InitializationResult = userProfileInitializer.init(
        applicationContext = applicationContext,
        config = config,
        cacheManager = cacheManager,
        deviceInfoProvider = deviceInfoProvider,
    )


    /**
     * Allows the consent feature to be set, changed and retrieved
     */
    public val consentManager: ConsentManager = initializationResult.consentManager


    /**
     * Allows the ID functionality to be set, changed and retrieved
     */
    public val idManager: be.pellatix.advertising.userprofile.base.IdManager = initializationResult.idManager

    /**
     * The user's ad segments (read by the older ad context)
     */
    public val userSegmentsManager: be.pellatix.advertising.userprofile.base.UserSegmentsManager =
        be.pellatix.advertising.userprofile.base.UserSegmentsManager()

    /**
     * With the default initializer this reaches IdManager.onConfigChanged, which updates the
     * wrapped manager and then starts a new id fetch.
     */
    override fun onConfigChanged(config: UserProfileConfig) {
        idManager.onConfigChanged(config = config)
    }
}
