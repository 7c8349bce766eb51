package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource

/**
 * Defines ad fetching logic that is specific to the given [MediaSourceType].
 */
interface AdCall<in MediaSourceType : AmaliaMediaSource>
