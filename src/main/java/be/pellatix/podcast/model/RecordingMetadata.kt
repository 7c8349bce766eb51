/*
 * Holds the "CaptureStartUtc" and "CaptureEndUtc" values read by Gson, both kept as plain strings.
 */
package be.pellatix.podcast.model

import com.google.gson.annotations.SerializedName

data class RecordingMetadata(
    @SerializedName("CaptureStartUtc")
    private val captureStartUtc: String = "",

    @SerializedName("CaptureEndUtc")
    private val captureEndUtc: String
)
