package io.nutrient.data.models

import kotlinx.serialization.Serializable

/**
 * Agent suggestions
 */
@Serializable
data class Suggestion(
  val text: String,
  val type: String,
  val agent: String,
  val parameters: Parameters,
)
