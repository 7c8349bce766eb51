/*
 * Defines the two failures that the lookup use case reports, each an IllegalStateException: one
 * wraps the repository's load error as its cause, the other names the missing position in its
 * message.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition

internal sealed class DynamicTouchPointException(
    override val message: String? = null,
    override val cause: Throwable? = null,
) : IllegalStateException(message, cause) {

    data class LoadFailure(
        override val cause: Throwable,
    ) : DynamicTouchPointException(message = "Loading failed", cause = cause)

    data class NotFound(
        val position: DynamicTouchPointPosition,
    ) : DynamicTouchPointException(message = "position=$position not found in DynamicTouchPoints")
}
