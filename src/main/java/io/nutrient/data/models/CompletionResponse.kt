/*
 * Holds one serializable completion reply, with sender, documents, content, suggestions, links and
 * an event state, each given a default.
 */
package io.nutrient.data.models

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Defaults make every field optional when decoding; an absent requestId gets a fresh random UUID
 * on each construction.
 */
@Serializable
data class CompletionResponse(
    val requestId: String = UUID.randomUUID().toString(),
    val sender: String = "",
    val documents: List<Document> = emptyList(),
    val timestamp: Long = 0L,
    val index: Int = 0,
    val content: String? = null,
    val end: Boolean = true,
    val suggestions: List<Suggestion>? = null,
    val links: List<Link> = emptyList(),
    val state: AiAssistantEvents = AiAssistantEvents.Loading,
)
