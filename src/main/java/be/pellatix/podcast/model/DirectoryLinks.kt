/*
 * Gson maps each capitalised JSON key onto a string link field through SerializedName.
 */
package be.pellatix.podcast.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to an empty string, so absent keys read as empty.
 */
data class DirectoryLinks(
    @SerializedName("ApplePodcasts")
    val applePodcasts: String = "",
    @SerializedName("GooglePlay")
    val googlePlay: String = "",
    @SerializedName("GooglePodcasts")
    val googlePodcasts: String = "",
    @SerializedName("RssFeed")
    val rssFeed: String = "",
    @SerializedName("Spotify")
    val spotify: String = "",
    @SerializedName("Stitcher")
    val stitcher: String = "",
    @SerializedName("TuneIn")
    val tuneIn: String = ""
)
