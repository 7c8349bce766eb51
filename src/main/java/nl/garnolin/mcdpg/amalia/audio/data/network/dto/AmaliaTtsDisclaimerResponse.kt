/*
 * Serializable disclaimer payload: message, button label and link, each null when absent.
 */
package nl.garnolin.mcdpg.amalia.audio.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class AmaliaTtsDisclaimerResponse(
    val message: String? = null,
    val moreInfoButtonLabel: String? = null,
    val moreInfoButtonLink: String? = null
)
