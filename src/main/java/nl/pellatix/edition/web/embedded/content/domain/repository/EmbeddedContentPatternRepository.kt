/*
 * Declares one suspending fetch of both pattern lists, with any failure reported through a Kotlin
 * Result.
 */
package nl.pellatix.edition.web.embedded.content.domain.repository

import nl.pellatix.edition.web.embedded.content.domain.model.EmbeddedContentPattern

interface EmbeddedContentPatternRepository {
    suspend fun fetchEmbeddedContentPattern(): Result<EmbeddedContentPattern>
}
