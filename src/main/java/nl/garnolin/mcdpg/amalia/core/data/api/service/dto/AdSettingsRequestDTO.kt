/*
 * Request body for the ad settings call, with target defaulting to android.
 */
package nl.garnolin.mcdpg.amalia.core.data.api.service.dto

import androidx.annotation.Keep

@Keep
data class AdSettingsRequestDTO(
    val target: String = "android"
)
