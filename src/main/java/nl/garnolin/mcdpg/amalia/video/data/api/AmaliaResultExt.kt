package nl.garnolin.mcdpg.amalia.video.data.api

import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Wraps a decoded answer as a successful result.
 */
internal fun <T> T.asSuccess(): AmaliaResult<T> = AmaliaResult.Success(this)
