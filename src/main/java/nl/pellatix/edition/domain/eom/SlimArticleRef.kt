/*
 * Article reference with a required url and an optional storagePath, which defaults to null.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlimArticleRef(
    override val url: String,
    override val storagePath: String? = null
) : FlexArticleRef
