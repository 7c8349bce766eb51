package nl.pellatix.edition.sections.data.list

/**
 * Provides the sections fetched from the [DestinationSectionsApi].
 */
internal class DestinationSectionsDataSource(
    private val api: DestinationSectionsApi
) : SectionsDataSource {

    /**
     * Returns the API's Result unchanged, with no mapping, retry or caching here.
     */
    override suspend fun fetchSections(): Result<List<SectionDto>> =
        api.fetchDestinationSections()
}
