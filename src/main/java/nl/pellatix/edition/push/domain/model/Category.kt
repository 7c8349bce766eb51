/*
 * Immutable push category with display text, checked state and onboarding flag.
 */
package nl.pellatix.edition.push.domain.model

data class Category(
  val id: String,
  val title: String,
  val summary: String?,
  val checked: Boolean,
  val enabledDuringOnBoarding: Boolean,
)
