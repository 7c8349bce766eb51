package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data

/**
 * A data class holding information for the webview verifier of type [LocalStorageVerifier][nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.LocalStorageVerifier]
 *
 * @property isEnabled Whether the Local Storage setting on the host is enabled
 * @property isOperational Whether the Local Storage is currently fully functional
 * @property sizeInKb The current size of the Local Storage
 * @property maxRecommendedSizeInKb The maximum size of the Local Storage that is recommended
 */
@AmaliaMonitorDebugDataDsl
public data class AmaliaWebViewLocalStorageVerifiedDebugData internal constructor(
    val isEnabled: Boolean,
    val isOperational: Boolean,
    val sizeInKb: Double,
    val maxRecommendedSizeInKb: Double
)
