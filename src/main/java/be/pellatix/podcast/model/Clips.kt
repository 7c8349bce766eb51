/*
 * Wraps a JSON object's Clips array as a list of Clip entries.
 */
package be.pellatix.podcast.model

import com.google.gson.annotations.SerializedName

data class Clips(
    @SerializedName("Clips")
    val clips: List<Clip> = emptyList()
)
