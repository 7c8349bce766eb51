/*
 * Models the outcome of resolving a podcast intent as either a playable audio item or an Amalia
 * exception, so callers can branch on it with when.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.intent

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

public sealed interface AmaliaPodcastIntentResolveResult {

    public data class Success(val playable: AmaliaAudioPlayable) : AmaliaPodcastIntentResolveResult

    public data class Failure(val exception: AmaliaException) : AmaliaPodcastIntentResolveResult
}
