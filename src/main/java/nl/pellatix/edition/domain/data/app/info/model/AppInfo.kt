package nl.pellatix.edition.domain.data.app.info.model

/**
 * What the app-info screen shows and shares about this install: brand, user, versions, device
 * and the push, Firebase and advertising ids (null where the install has none).
 */
data class AppInfo(
    val appName: String,
    val userId: String?,
    val appVersion: String,
    val pushToken: String?,
    val firebaseInstanceId: String?,
    val deviceName: String,
    val androidVersion: String,
    val advertisementId: String?,
)
