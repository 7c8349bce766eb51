/*
 * Returns all FeaturedSectionItem entries through one suspending fetch.
 */
package nl.pellatix.data.datasource

import nl.pellatix.domain.sections.model.FeaturedSectionItem

interface SectionDefinitionsLocalDataSource {

  suspend fun fetchSections(): List<FeaturedSectionItem>
}
