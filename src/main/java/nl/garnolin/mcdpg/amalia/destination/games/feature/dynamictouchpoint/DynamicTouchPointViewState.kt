/*
 * Immutable UI state wrapping the one touch point that DynamicTouchPointViewModel exposes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint

internal data class DynamicTouchPointViewState(
    val touchPoint: DynamicTouchPoint
)
