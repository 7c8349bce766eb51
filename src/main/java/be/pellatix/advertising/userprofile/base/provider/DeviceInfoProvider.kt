package be.pellatix.advertising.userprofile.base.provider

import android.content.Context
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.device.DeviceInfo
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType

/**
 * Collects the device's ids for the profile: advertising id (cached), device id and app set id.
 */
class DeviceInfoProvider(
    private val applicationContext: Context,
    private val cacheManager: CacheManager,
    private val deviceInfo: DeviceInfo = DeviceInfo(),
) {
    /**
     * Reads the ids on the calling (worker) thread; an id the device doesn't give is left out.
     */
    suspend fun provideAllUserProfileIds(): Map<String, String> {
        val advertisingId = deviceInfo.advertisingId(applicationContext)
        if (advertisingId.isNotEmpty()) {
            cacheManager.store(UserProfileIdType.ADVERTISING_ID.toString(), advertisingId)
        }
        return mapOf(
            UserProfileIdType.ADVERTISING_ID.toString() to advertisingId,
            UserProfileIdType.DEVICE_ID.toString() to deviceInfo.deviceId(applicationContext),
            UserProfileIdType.APP_SET_ID.toString() to deviceInfo.appSetId(applicationContext),
        ).filterValues { it.isNotEmpty() }
    }

    companion object {
        fun create(applicationContext: Context, cacheManager: CacheManager): DeviceInfoProvider =
            DeviceInfoProvider(applicationContext, cacheManager)
    }
}
