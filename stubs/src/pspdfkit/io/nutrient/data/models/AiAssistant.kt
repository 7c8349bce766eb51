// Stand-in for the Nutrient (PSPDFKit) SDK's AI-assistant data models (io.nutrient.data.models; commercial
// SDK, not served) that the tree's copy CompletionResponse names: a document and a link of a completion and
// the assistant's event state. Only the shapes its fields need; no AI assistant runs here.
package io.nutrient.data.models

import kotlinx.serialization.Serializable

/** A document a completion refers to. */
@Serializable
class Document

/** A link a completion carries. */
@Serializable
class Link

/** The assistant's state as a completion reports it. */
@Serializable
enum class AiAssistantEvents {
    Loading,
}
