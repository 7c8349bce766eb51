/*
 * Moshi-parsed teaser with a required flex box and an optional article id and reference.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlimTeaser(
    override val articleId: String? = null,
    override val flexbox: SlimFlexBox,
    override val articleRef: SlimArticleRef? = null
) : FlexTeaser
