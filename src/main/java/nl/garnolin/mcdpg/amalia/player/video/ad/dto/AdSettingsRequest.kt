/*
 * Serializable request body whose target field defaults to "android".
 */
package nl.garnolin.mcdpg.amalia.player.video.ad.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class AdSettingsRequest(
    val target: String = "android",
)
