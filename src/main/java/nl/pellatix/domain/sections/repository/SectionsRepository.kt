/*
 * Contract for loading sections: the full section tree comes back as a Result that may carry a
 * DomainError.
 */
package nl.pellatix.domain.sections.repository

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.Result
import nl.pellatix.domain.sections.model.FeaturedSectionItem
import nl.pellatix.domain.sections.model.SectionItem

interface SectionsRepository
{
    suspend fun getSections(): Result<List<SectionItem>, DomainError>

    // The featured list has no Result wrapper, so this signature gives callers no error value to
    // handle.
    suspend fun getTopList(): List<FeaturedSectionItem>
}
