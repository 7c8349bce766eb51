/*
 * Loads the full section list asynchronously, wrapped in ResultOf, and returns the featured top
 * list synchronously with no result wrapper.
 */
package nl.pellatix.edition.sections.domain.repository

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.sections.domain.model.FeaturedSectionItem
import nl.pellatix.edition.sections.domain.model.SectionItem

interface SectionsRepository {
    suspend fun getSections(): ResultOf<List<SectionItem>>
    fun getTopList(): List<FeaturedSectionItem>
}
