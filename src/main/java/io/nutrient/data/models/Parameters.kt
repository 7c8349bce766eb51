/*
 * Serializable holder for the single required input string that a suggestion carries.
 */
package io.nutrient.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Parameters(
  val input: String,
)
