/*
 * Gson fills this record from a JSON object whose keys are capitalised, such as "Id" and
 * "ArtworkUrl". Only artworkUrl, id and name can be read from outside; the other fields are
 * private.
 */
package be.pellatix.podcast.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Keys that are
 * missing from the JSON therefore keep these defaults. externalId takes whatever JSON value Gson
 * produces for an untyped field.
 */
data class Program(
    @SerializedName("Archived")
    private val archived: Boolean = false,

    @SerializedName("ArtworkUrl")
    val artworkUrl: String = "",

    @SerializedName("Category")
    private val category: String = "",

    @SerializedName("Description")
    private val description: String = "",

    @SerializedName("DescriptionHtml")
    private val descriptionHtml: String = "",

    @SerializedName("ExternalId")
    private val externalId: Any? = Any(),

    @SerializedName("Hidden")
    private val hidden: Boolean = false,

    @SerializedName("Id")
    val id: String = "",

    @SerializedName("Name")
    val name: String = "",

    @SerializedName("Network")
    private val network: String = "",

    @SerializedName("Publisher")
    private val publisher: String = "",

    @SerializedName("Slug")
    private val slug: String = "",

    @SerializedName("SocialFacebook")
    private val socialFacebook: String = "",

    @SerializedName("SocialTwitter")
    private val socialTwitter: String = "",

    @SerializedName("SocialWeb")
    private val socialWeb: String = ""
)
