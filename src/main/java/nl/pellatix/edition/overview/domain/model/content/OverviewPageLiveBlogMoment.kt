/*
 * Pairs a live blog moment's title with its zoned publication time.
 */
package nl.pellatix.edition.overview.domain.model.content

import java.time.ZonedDateTime

data class OverviewPageLiveBlogMoment(
    val publicationDateTime: ZonedDateTime,
    val title: String
)
