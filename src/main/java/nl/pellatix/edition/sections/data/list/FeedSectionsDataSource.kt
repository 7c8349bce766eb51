package nl.pellatix.edition.sections.data.list

/**
 * Provides the sections fetched from the [FeedSectionsApi].
 */
internal class FeedSectionsDataSource(
    private val api: FeedSectionsApi
) : SectionsDataSource {

    /**
     * Same pass-through as DestinationSectionsDataSource, but backed by FeedSectionsApi.
     */
    override suspend fun fetchSections(): Result<List<SectionDto>> =
        api.fetchFeedSections()
}
