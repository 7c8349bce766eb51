/*
 * Serializable response body that wraps one AdSettings value under the settings key.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad.dto

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettings

@Serializable
internal data class AdSettingsResponse(
    val settings: AdSettings,
)
