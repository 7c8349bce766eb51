package nl.garnolin.mcdpg.amalia.core.player.stack

/**
 * Where a view sits in a player's stack of texture or ad views; the highest zIndex is shown.
 */
public data class StackIndex(val zIndex: Int)
