/*
 * Suspending contract for loading raw section DTOs, with failure carried in the Result.
 */
package nl.pellatix.edition.sections.data.list

internal interface SectionsDataSource {

    suspend fun fetchSections(): Result<List<SectionDto>>

}
