/*
 * Serializable error whose type and message default to empty strings when missing from the input,
 * but may still be null.
 */
package io.nutrient.data.models

import kotlinx.serialization.Serializable

@Serializable
data class RestApiError(
  val type: String? = "",
  val message: String? = "",
)
