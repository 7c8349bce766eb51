/*
 * A thin use case that sends both section queries to the injected SectionsRepository and returns
 * their results unchanged.
 */
package nl.pellatix.domain.sections.usecase

import javax.inject.Inject

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.Result
import nl.pellatix.domain.sections.model.FeaturedSectionItem
import nl.pellatix.domain.sections.model.SectionItem
import nl.pellatix.domain.sections.repository.SectionsRepository

/**
 * It adds no caching, mapping or error handling, so any behaviour change belongs in the
 * repository.
 */
class GetListOfSections @Inject constructor(private val sectionsRepository: SectionsRepository) {

    suspend fun fetchSections(): Result<List<SectionItem>, DomainError>
    {
        return sectionsRepository.getSections()
    }

    /**
     * The return type mirrors getTopList: a plain list, not a Result.
     */
    suspend fun fetchTopListSections(): List<FeaturedSectionItem>
    {
        return sectionsRepository.getTopList()
    }

}
