/*
 * Domain-side publication record, holding the same fields as the stored entity.
 */
package nl.pellatix.edition.local.publications.domain.model

public data class LocalPublication(
  public val classicPaperId: String,
  public val digitalPaperId: String,
  public val publicationDate: String,
  public val storedDate: Long,
)
