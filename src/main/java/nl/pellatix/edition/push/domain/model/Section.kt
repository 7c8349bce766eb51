/*
 * One push section: an optional heading over its categories.
 */
package nl.pellatix.edition.push.domain.model

data class Section(
  val title: String?,
  val categories: List<Category>,
)
