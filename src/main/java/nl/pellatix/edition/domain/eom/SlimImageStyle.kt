/*
 * Image style data in which width and height have no defaults, while storagePath defaults to null
 * and circleCrop to false.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlimImageStyle(
    override val source: String?,
    override val storagePath: String? = null,
    override val width: Int,
    override val height: Int,
    override val circleCrop: Boolean = false
) : FlexImageStyle
