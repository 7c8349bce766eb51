package be.pellatix.advertising.userprofile.base

import android.content.Context
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

/**
 * Sets up one id source of the SDK from its config: its consent manager and id manager.
 */
interface UserProfileInitializer<Config> {
    fun init(
        applicationContext: Context,
        config: Config,
        cacheManager: CacheManager,
        deviceInfoProvider: DeviceInfoProvider,
    ): InitializationResult
}
