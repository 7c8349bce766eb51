/*
 * Serializable body of one internal tracking request, with every parameter value held as a string.
 */
package nl.garnolin.mcdpg.amalia.tracking.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class InternalTrackingPayload(
    val name: String,
    val origin: String,
    val sdkVersion: String,
    val parameters: Map<String, String>,
)
