package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

/**
 * Wraps a cause in an exception whose message is "GamesDestinationBffThrowable: " followed by the
 * cause's toString.
 */
internal class GamesDestinationBffThrowable(cause: Throwable) : Exception("GamesDestinationBffThrowable: $cause", cause)
