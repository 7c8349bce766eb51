/*
 * Turns the tablet flag into the fixed default parameters added to every UI interaction event.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.ui

import androidx.annotation.VisibleForTesting

@VisibleForTesting
internal data class DefaultAudioUiInteractionParams(val isTablet: Boolean) {

    fun toDict() = mapOf(
        "scene" to "default",
        "yaml_version" to "0.0.5",
        "is_tablet" to isTablet.toString()
    )
}
