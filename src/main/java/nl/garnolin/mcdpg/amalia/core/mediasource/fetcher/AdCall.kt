package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource

/**
 * Defines ad fetching logic that is specific to the given [MediaSourceType].
 */
interface AdCall<in MediaSourceType : AmaliaMediaSource> {
    /** Fetches the ad tag for src; emits src as its ad response's state changes. */
    fun execute(src: MediaSourceType): Flow<AmaliaMediaSource>
}
