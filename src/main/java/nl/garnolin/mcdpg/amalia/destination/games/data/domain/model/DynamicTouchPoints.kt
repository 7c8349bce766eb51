/*
 * Holds the touch point for each position, at most one per position.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

public data class DynamicTouchPoints(val touchPoints: Map<DynamicTouchPointPosition, DynamicTouchPoint>)
