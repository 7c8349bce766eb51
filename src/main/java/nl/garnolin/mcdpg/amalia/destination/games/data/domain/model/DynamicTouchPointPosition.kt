/*
 * Typed position string, used as the key in DynamicTouchPoints.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

@JvmInline
public value class DynamicTouchPointPosition(public val position: String)
