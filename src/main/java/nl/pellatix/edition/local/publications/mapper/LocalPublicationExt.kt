/*
 * Converts between the stored publication entity and the domain model in both directions by
 * copying four fields by name.
 */
package nl.pellatix.edition.local.publications.mapper

import nl.pellatix.edition.local.publications.data.model.LocalPublicationEntity
import nl.pellatix.edition.local.publications.domain.model.LocalPublication

/**
 * The entity's classicPaperPublicationDate becomes the domain publicationDate, and the other three
 * fields keep their names.
 */
fun LocalPublicationEntity.toDomainData() = LocalPublication(
    storedDate = storedDate,
    publicationDate = classicPaperPublicationDate,
    classicPaperId = classicPaperId,
    digitalPaperId = digitalPaperId
)

fun LocalPublication.toData() = LocalPublicationEntity(
    storedDate = storedDate,
    classicPaperId = classicPaperId,
    digitalPaperId = digitalPaperId,
    classicPaperPublicationDate = publicationDate
)
