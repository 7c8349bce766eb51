package nl.garnolin.mcdpg.amalia.util.platform.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device's Android id (Settings.Secure.ANDROID_ID), or null where the platform has none.
 */
class AmaliaAndroidDeviceSecureIdProvider(private val context: Context) {

    val secureId: String?
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
