/*
 * Builds Ad Manager ad requests in two stages. First a base builder is prepared: in debuggable
 * apps it registers test devices, then it adds custom targeting from the targeting manipulator, a
 * content URL when present, and the npa extra from consent. Each configured DfpRequestEnhancer is
 * then applied in list order.
 */
package be.pellatix.advertising.banner.dfp

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.provider.Settings
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.DefaultTargetingManipulator
import be.pellatix.advertising.banner.base.TargetingManipulator
import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.base.filterNotNullValues
import be.pellatix.advertising.banner.dfp.enhancer.DfpRequestEnhancer
import be.pellatix.advertising.banner.dfp.model.DfpAdConfig
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import java.nio.charset.Charset
import java.security.MessageDigest

class DefaultDfpRequestBuilder(
        private val requestEnhancers: List<DfpRequestEnhancer> = emptyList(),
        private val dfpTargetingManipulator: TargetingManipulator = DefaultTargetingManipulator()
) : DfpRequestBuilder {
    /**
     * Each enhancer receives the builder returned by the previous one, and the last result is
     * returned. With no enhancers, the base builder comes back unchanged. The listener only
     * reaches the enhancers.
     */
    override suspend fun create(context: Context,
                                config: DfpAdConfig,
                                manager: ConsentsManager,
                                listener: AdResponseListener): AdManagerAdRequest.Builder = requestEnhancers
            .fold(
                    createBaseDfpAdManagerAdRequestBuilder(
                            context,
                            this,
                            manager,
                            config)
            ) { builder, enhancer -> enhancer.enhance(context, builder, config, listener) }

    /**
     * Hashes the device's ANDROID_ID, encoded as UTF-8, with MD5 and renders the 16 bytes as 32
     * uppercase hex digits. A null ANDROID_ID fails at the non-null assertion.
     */
    fun getTestId(context: Context): String {
        @SuppressLint("HardwareIds")
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val MD5 = "MD5"

        val digest = MessageDigest.getInstance(MD5)
        digest.update(deviceId!!.toByteArray(Charset.forName("UTF-8")))
        val messageDigest = digest.digest()

        val hexString = StringBuffer()
        // Example: byte 0x0A gives 10a, then 0a. Byte -1 is masked to 255, giving 1ff, then ff.
        for (digestByte in messageDigest) {
            // Setting bit 8 keeps a leading zero, which substring(1, 3) then drops again
            val paddedHex = Integer.toHexString(digestByte.toInt() and 0xFF or 0x100)
            hexString.append(paddedHex.substring(1, 3))
        }
        return hexString.toString().uppercase()
    }

    companion object {
        private fun createBaseDfpAdManagerAdRequestBuilder(context: Context,
                                                    dfpBuilder: DefaultDfpRequestBuilder,
                                                    manager: ConsentsManager,
                                                    config: DfpAdConfig): AdManagerAdRequest.Builder {
            val builder = AdManagerAdRequest.Builder()

            // Infix and binds tighter than !=, so this tests whether FLAG_DEBUGGABLE is set in the
            // application flags.
            val isDebugMode = 0 != context.applicationContext
                    .applicationInfo
                    .flags and ApplicationInfo.FLAG_DEBUGGABLE

            // setRequestConfiguration is process-wide in the Mobile Ads SDK, so it affects every
            // later request, not just this builder. It is repeated on every create call.
            if (isDebugMode) {
                MobileAds.setRequestConfiguration(RequestConfiguration.Builder()
                        .setTestDeviceIds(listOf("B3EEABB8EE11C2BE770B684D95219ECB"
                            , dfpBuilder.getTestId(context)))
                        .build()
                )
            }

            val customTargeting = dfpBuilder.dfpTargetingManipulator.manipulateTargetingMap(
                    context,
                    manager,
                    config.targeting,
                    config.deviceTargetingMappings
            )
            // Entries pass through filterNotNullValues before being added. The content URL lookup
            // below reads the manipulator's map directly and prefers contentUrl over content_url.
            customTargeting
                    .filterNotNullValues()
                    .forEach { (key, value) ->
                        builder.addCustomTargeting(key, value)
                    }

            (customTargeting["contentUrl"] as String? ?: customTargeting["content_url"] as String?)?.let {
                builder.setContentUrl(it)
            }

            // The npa extra is always sent: 1 when the consents manager asks for the flag, 0
            // otherwise. It is attached as the AdMob adapter's network extras.
            val extraNetworksExtras = Bundle().apply {
                if (manager.shouldUseNPAFlag) {
                    putString("npa", "1")
                } else {
                    putString("npa", "0")
                }
            }
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extraNetworksExtras)

            return builder
        }
    }
}
