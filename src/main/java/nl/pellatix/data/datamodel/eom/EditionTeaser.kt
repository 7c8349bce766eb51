/*
 * Models one teaser of the edition flexbox layout: every field except layers is optional and
 * defaults to null.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

/**
 * A teaser in the edition flexbox layout.
 */
@JsonClass(generateAdapter = true)
data class EditionTeaser(
  val articleId: String? = null,
  val articleRef: EditionArticleRef? = null,
  val dimensions: TeaserDimension? = null,
  val teaserLink: String? = null,
  override val layers: List<EditionFlexBox>,
) : FlexItem {
  companion object
}
