/*
 * Wraps the list found under the JSON "Programs" key. A missing key leaves it empty.
 */
package be.pellatix.podcast.model

import com.google.gson.annotations.SerializedName

data class Programs(
    @SerializedName("Programs")
    val programs: List<Program> = emptyList()
)
