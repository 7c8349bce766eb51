package nl.selsaren.optoutadvertising.sdk.usecase

import android.util.Base64

/**
 * Encodes an ad's HTML as Base64 (no line breaks) for WebView.loadData.
 */
internal class Base64EncodeUseCase {
    operator fun invoke(data: String): String = Base64.encodeToString(data.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
