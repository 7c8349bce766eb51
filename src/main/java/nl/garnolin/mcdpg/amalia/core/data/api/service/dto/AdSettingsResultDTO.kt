/*
 * Wraps the AdSettings object found in the ad settings response body.
 */
package nl.garnolin.mcdpg.amalia.core.data.api.service.dto

import androidx.annotation.Keep
import nl.garnolin.mcdpg.amalia.model.AdSettings

@Keep
data class AdSettingsResultDTO(
    val settings: AdSettings
)
