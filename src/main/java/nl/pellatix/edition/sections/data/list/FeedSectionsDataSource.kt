package nl.pellatix.edition.sections.data.list

import nl.pellatix.edition.sections.domain.model.SectionItem

/**
 * Provides the sections fetched from the [FeedSectionsApi].
 */
internal class FeedSectionsDataSource(
    private val api: FeedSectionsApi
) : SectionsDataSource {

    /**
     * Same pass-through as DestinationSectionsDataSource, but backed by FeedSectionsApi.
     */
    override suspend fun fetchSections(): Result<List<SectionItem>> =
        api.fetchFeedSections()
}
