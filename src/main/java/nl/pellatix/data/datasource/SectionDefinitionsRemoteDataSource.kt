package nl.pellatix.data.datasource

import nl.pellatix.data.section.model.SectionDefinitionDataModel

/**
 * Fetches the section definitions from the backend (the Retrofit SectionsListApi implements it).
 */
interface SectionDefinitionsRemoteDataSource {
    suspend fun fetchSections(): Result<List<SectionDefinitionDataModel>>
}
