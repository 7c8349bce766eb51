/*
 * Converts the DTO to the domain model, replacing each null list with an empty list.
 */
package nl.pellatix.edition.web.embedded.content.data.model

import nl.pellatix.edition.web.embedded.content.domain.model.EmbeddedContentPattern

internal fun EmbeddedContentPatternDto.toDomainModel() =
    EmbeddedContentPattern(
        embeddedWebContentPatterns ?: emptyList(),
        isBrandContentPattern ?: emptyList(),
    )
