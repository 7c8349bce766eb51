/*
 * Gson-mapped flags for pre- and post-rolls, plus an untyped mid-roll list.
 */
package be.pellatix.podcast.model

import com.google.gson.annotations.SerializedName

data class Monetization(
    @SerializedName("MidRolls")
    val midRolls: List<Any> = listOf(),
    @SerializedName("PostRoll")
    val postRoll: Boolean = false,
    @SerializedName("PreRoll")
    val preRoll: Boolean = false
)
