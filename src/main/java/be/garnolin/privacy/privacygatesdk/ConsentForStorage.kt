package be.garnolin.privacy.privacygatesdk

/**
 * A consent as the backend hands it to the app for storage: the IAB TCF and backend values to
 * keep in the shared preferences (keys "IABTCF_..." and "dpg-pg-backend-...") and its validity.
 */
internal data class ConsentForStorage(
    val hasValidConsent: Boolean,
    val mobileStorageData: Map<String, Any>?,
)
