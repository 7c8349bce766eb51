/*
 * Gson maps a playlist record's capitalised JSON keys onto these fields, and reads the nested
 * directory links as a DirectoryLinks object.
 */
package be.pellatix.podcast.model

import com.google.gson.annotations.SerializedName

/**
 * Each parameter has a default, so Kotlin emits a no-argument constructor, and keys missing from
 * the JSON keep empty values, zero clips or an empty DirectoryLinks.
 */
data class Playlist(
    @SerializedName("ArtworkUrl")
    val artworkUrl: String = "",
    @SerializedName("Categories")
    val categories: List<String> = listOf(),
    @SerializedName("Description")
    val description: String = "",
    @SerializedName("DescriptionHtml")
    val descriptionHtml: String = "",
    @SerializedName("DirectoryLinks")
    val directoryLinks: DirectoryLinks = DirectoryLinks(),
    @SerializedName("EmbedUrl")
    val embedUrl: String = "",
    @SerializedName("Id")
    val id: String = "",
    @SerializedName("NumberOfClips")
    val numberOfClips: Int = 0,
    @SerializedName("ProgramId")
    val programId: String = "",
    @SerializedName("RssFeedUrl")
    val rssFeedUrl: String = "",
    @SerializedName("Slug")
    val slug: String = "",
    @SerializedName("Title")
    val title: String = "",
    @SerializedName("Visibility")
    val visibility: String = ""
)
