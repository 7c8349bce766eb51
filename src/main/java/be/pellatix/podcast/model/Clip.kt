/*
 * Mirrors one clip record from JSON, with each property bound by Gson to a capitalized key. It
 * nests Chapter entries, a Monetization object and optional RecordingMetadata, and Clips wraps
 * lists of it. Most text fields default to empty strings rather than null.
 */
package be.pellatix.podcast.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin also emits a no-argument constructor, which Gson can use
 * so that keys absent from the JSON keep these defaults. Episode and season may hold either null
 * or the Int.MIN_VALUE default, so a check for a missing number has to test both.
 * PublishedAudioSizeInBytes is an Int, which caps sizes at Int.MAX_VALUE bytes.
 */
data class Clip(
    @SerializedName("AudioUrl")
    val audioUrl: String = "",
    @SerializedName("Chapters")
    val chapters: List<Chapter> = emptyList(),
    @SerializedName("ContentRating")
    val contentRating: String = "",
    @SerializedName("Description")
    val description: String = "",
    @SerializedName("DescriptionHtml")
    val descriptionHtml: String = "",
    @SerializedName("DurationSeconds")
    val durationSeconds: Double = 0.0,
    @SerializedName("EmbedUrl")
    val embedUrl: String = "",
    @SerializedName("Episode")
    val episode: Int? = Int.MIN_VALUE,
    @SerializedName("EpisodeType")
    val episodeType: String = "",
    @SerializedName("Id")
    val id: String = "",
    @SerializedName("ImageUrl")
    val imageUrl: String = "",
    @SerializedName("ImportedId")
    val importedId: String? = null,
    @SerializedName("Monetization")
    val monetization: Monetization = Monetization(),
    @SerializedName("PlaylistIds")
    val playlistIds: List<String> = emptyList(),
    @SerializedName("ProgramId")
    val programId: String = "",
    @SerializedName("PublishState")
    val publishState: String = "",
    @SerializedName("PublishedAudioSizeInBytes")
    val publishedAudioSizeInBytes: Int = 0,
    @SerializedName("PublishedUrl")
    val publishedUrl: String = "",
    @SerializedName("PublishedUtc")
    val publishedUtc: String = "",
    @SerializedName("RecordingMetadata")
    val recordingMetadata: RecordingMetadata? = null,
    @SerializedName("Season")
    val season: Int? = Int.MIN_VALUE,
    @SerializedName("ShareUrl")
    val shareUrl: String? = "",
    @SerializedName("Slug")
    val slug: String = "",
    @SerializedName("State")
    val state: String = "",
    @SerializedName("Tags")
    val tags: List<String> = emptyList(),
    @SerializedName("Title")
    val title: String = "",
    @SerializedName("VideoUrl")
    val videoUrl: String = "",
    @SerializedName("Visibility")
    val visibility: String = ""
)
