/*
 * Supplies section lists to the domain layer: the top list straight from a local source, the full
 * list from a remote source with errors made domain errors, items mapped to domain models and a
 * success kept for later calls.
 */
package nl.pellatix.data.section.repository

import javax.inject.Inject

import nl.pellatix.data.base.generateGeneralDomainError
import nl.pellatix.data.datasource.SectionDefinitionsLocalDataSource
import nl.pellatix.data.datasource.SectionDefinitionsRemoteDataSource
import nl.pellatix.data.section.mapper.SectionDefinitionDataModelToDomain
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.Result
import nl.pellatix.domain.base.getSuccessValueOrNull
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.success
import nl.pellatix.domain.base.toCustomResult
import nl.pellatix.domain.sections.model.FeaturedSectionItem
import nl.pellatix.domain.sections.model.SectionItem
import nl.pellatix.domain.sections.repository.SectionsRepository

class SectionsRepositoryImpl @Inject constructor(
    private val sectionDefinitionsRemoteDataSource: SectionDefinitionsRemoteDataSource,
    private val sectionDefinitionsLocalDataSource: SectionDefinitionsLocalDataSource,
    private val sectionDefinitionDataModelToDomain: SectionDefinitionDataModelToDomain,
) : SectionsRepository {
    /**
     * Null until a fetch succeeds; while null, every getSections call goes to the remote source.
     */
    private var cachedSections: List<SectionItem>? = null

    /**
     * Reads the local source on every call, uncached and not wrapped in Result.
     */
    override suspend fun getTopList(): List<FeaturedSectionItem> {
        return sectionDefinitionsLocalDataSource.fetchSections()
    }

    override suspend fun getSections(): Result<List<SectionItem>, DomainError> {
        // A cached list returns at once as a success, skipping the remote fetch and mapping
        // entirely.
        return cachedSections?.success() ?: sectionDefinitionsRemoteDataSource
            .fetchSections()
            .toCustomResult()
            .mapError {
                generateGeneralDomainError(it)
            }
            .map { sectionDefinitionDataModelToDomain.map(it) }
            // Only a successful fetch fills the cache
            .also { cachedSections = it.getSuccessValueOrNull() }
    }

}
