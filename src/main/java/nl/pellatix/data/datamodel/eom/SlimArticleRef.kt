/*
 * Reference to an article by URL, with an optional storage path.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlimArticleRef(
    override val url: String,
    val storagePath: String? = null,
) : FlexArticleRef
