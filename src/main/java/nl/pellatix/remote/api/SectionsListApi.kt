/*
 * Lets Retrofit implement SectionDefinitionsRemoteDataSource directly by mapping fetchSections to
 * GET sections.
 */
package nl.pellatix.remote.api

import androidx.annotation.Keep
import nl.pellatix.data.datasource.SectionDefinitionsRemoteDataSource
import nl.pellatix.data.section.model.SectionDefinitionDataModel
import retrofit2.http.GET

/**
 * Keep stops shrinking from removing this reflected-on interface.
 */
@Keep
interface SectionsListApi : SectionDefinitionsRemoteDataSource {
    @GET("sections")
    override suspend fun fetchSections(): Result<List<SectionDefinitionDataModel>>
}
