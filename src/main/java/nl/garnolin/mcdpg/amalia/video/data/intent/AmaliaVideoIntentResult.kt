/*
 * Carries the outcome of resolving a video request: either a ready playable, or the
 * AmaliaException explaining why none could be built.
 */
package nl.garnolin.mcdpg.amalia.video.data.intent

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable

public sealed interface AmaliaVideoIntentResult {

    public data class Success(public val playable: AmaliaVideoPlayable): AmaliaVideoIntentResult

    public data class Failure(public val error: AmaliaException): AmaliaVideoIntentResult

}
