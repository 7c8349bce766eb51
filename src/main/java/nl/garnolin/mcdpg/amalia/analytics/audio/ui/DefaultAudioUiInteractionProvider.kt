/*
 * Keeps one replaceable source of UI interaction defaults, and every UI event factory merges these
 * defaults into its map before adding its own fields.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.ui

import androidx.annotation.VisibleForTesting

@SuppressWarnings("ReturnCount")
internal object DefaultAudioUiInteractionProvider {
    @VisibleForTesting
    private var defaultAudioUiInteractionParams: (() -> DefaultAudioUiInteractionParams)? = null

    fun setDefaultParams(source: () -> DefaultAudioUiInteractionParams) {
        // The lambda is stored, not called, so the defaults are rebuilt on every later applyParams
        // call.
        this.defaultAudioUiInteractionParams = source
    }

    fun applyParams(params: MutableMap<String, Any>) {
        // Leaves the map untouched when no default params source is set
        params.putAll(
            defaultAudioUiInteractionParams?.invoke()?.toDict() ?: return
        )
    }
}
