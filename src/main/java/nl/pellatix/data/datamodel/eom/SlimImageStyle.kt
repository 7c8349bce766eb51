/*
 * Holds an image's source, optional storage path, width, height and circle-crop flag, which a
 * Moshi-generated adapter serializes to JSON.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlimImageStyle(
        val source: String?,
        val storagePath: String? = null,
        override val width: Int,
        override val height: Int,
        override val circleCrop: Boolean = false
) : FlexImageStyle
