package nl.pellatix.edition.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * A util class used to generate file path and passwords.
 */
class PreferencesUtil(private val encrypter: Encrypter) {

    /**
     * Creates the path of the authentication store based on the applicationId.
     *
     * @param applicationId the id of the application.
     * @return String a path of the authentication store.
     */
    fun getFilePath(applicationId: String): String {
        // For example, "com.example" gives "com.example.authentication_store".
        return String.format("%s.authentication_store", applicationId)
    }

    /**
     * Creates a SHA-256 hashed password from the device information and the Android ID.
     *
     * @param context a context used to read the Android ID.
     * @return String a SHA-256 hashed password.
     */
    @SuppressLint("HardwareIds")
    fun getPassword(context: Context): String {
        val deviceInfoAsByteArray: ByteArray = encrypter.getDeviceInfoAsByteArray()
        val androidId: String? = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // A null or blank Android ID falls back to the fixed text "androidId", so such devices
        // differ only by their device info. Device info comes first; swapping the order changes
        // the hash.
        val passwordArray: ByteArray = deviceInfoAsByteArray + if (androidId.isNullOrBlank()) {
            "androidId"
        } else {
            androidId
        }.toByteArray()
        return encrypter.toSha256(passwordArray)
    }
}
