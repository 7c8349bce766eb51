/*
 * Keeps one replaceable source of player defaults and merges a freshly built map from it into any
 * event map passed in.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.player

import androidx.annotation.VisibleForTesting

@SuppressWarnings("ReturnCount")
internal object DefaultAudioPlayerProvider {
    @VisibleForTesting
    private var defaultAudioPlayerParams: (() -> DefaultAudioPlayerParams)? = null

    fun setDefaultParams(source: () -> DefaultAudioPlayerParams) {
        // A later call replaces the earlier source, and the lambda runs again on every applyParams
        // call.
        this.defaultAudioPlayerParams = source
    }

    /**
     * Default values overwrite any keys the caller already put in params, because putAll replaces
     * existing entries.
     */
    fun applyParams(params: MutableMap<String, Any>) {
        // Leaves the map untouched when no default params source is set
        params.putAll(
            defaultAudioPlayerParams?.invoke()?.toDict() ?: return
        )
    }
}
