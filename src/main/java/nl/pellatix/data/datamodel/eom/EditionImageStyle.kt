package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

/**
 * Custom style for editions image.
 */
@JsonClass(generateAdapter = true)
data class EditionImageStyle(
    val source: String? = null,
    val storagePath: String? = null,
    override val width: Int,
    override val height: Int,
    override val circleCrop: Boolean = false,
) : FlexImageStyle
