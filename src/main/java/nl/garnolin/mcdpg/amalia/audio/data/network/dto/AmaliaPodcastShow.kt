/*
 * Holds one podcast show's data for kotlinx serialization; every field is nullable, and missing
 * text fields fall back to empty strings, others to null.
 */
package nl.garnolin.mcdpg.amalia.audio.data.network.dto

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.Image

/**
 * Java object-stream serialization through java.io.Serializable also needs the Image value to be
 * serializable at runtime.
 */
@Serializable
public data class AmaliaPodcastShow(
    val description: String? = "",
    val image: Image? = null,
    val title: String? = "",
    val id: String? = "",
    val numberOfClips: Int? = null,
    val urn: String? = null,
    val followable: Boolean? = null,
) : java.io.Serializable
