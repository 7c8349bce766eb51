/*
 * Retrofit GET for the sections list, typed as a DataResult and deprecated because SectionsListApi
 * serves the same endpoint.
 */
package nl.pellatix.remote.api

import nl.pellatix.data.section.model.SectionDefinitionDataModel
import nl.pellatix.domain.DataResult
import retrofit2.http.GET

interface SectionDefinitionsApi {
    @Deprecated("Also implementend by [SectionDefinitionsRemoteDataSource]")
    @GET("sections")
    suspend fun fetchEditionArchive(
    ): DataResult<List<SectionDefinitionDataModel>>
}
