/*
 * Carries a URL and title that kotlinx serialization maps to the JSON keys url and title, and it
 * also implements java.io.Serializable.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShareInfo(
    @SerialName("url") val url: String,
    @SerialName("title") val title: String
) : java.io.Serializable
