/*
 * Supplies sections to the domain layer from two data sources: the featured list is passed through
 * as fetched, while the full list is turned into a domain result.
 */
package nl.pellatix.edition.sections.data

import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.sections.data.featured.FeaturedSectionsDataSource
import nl.pellatix.edition.sections.data.list.SectionMapper
import nl.pellatix.edition.sections.data.list.SectionsDataSource
import nl.pellatix.edition.sections.domain.repository.SectionsRepository
import javax.inject.Inject

internal class SectionsRepositoryImpl @Inject constructor(
    val featuredSectionsDataSource: FeaturedSectionsDataSource,
    val sectionsDataSource: SectionsDataSource,
    val mapper: SectionMapper,
) : SectionsRepository {
    /**
     * There is no wrapping or error mapping here, so callers get the data source's own return
     * type.
     */
    override fun getTopList() = featuredSectionsDataSource.fetchSections()

    /**
     * Failures are turned into a general domain error first, and the mapper then converts the
     * success value.
     */
    override suspend fun getSections() = sectionsDataSource.fetchSections()
        .toResultOf()
        .mapError { generateGeneralDomainError(it) }
        .map {
            mapper.map(it)
        }
}
