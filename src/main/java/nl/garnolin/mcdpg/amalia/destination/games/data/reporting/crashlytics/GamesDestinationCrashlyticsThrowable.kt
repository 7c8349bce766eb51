/*
 * Wraps a throwable in a games-specific exception that keeps it as cause.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics

internal class GamesDestinationCrashlyticsThrowable(cause: Throwable) : Exception("GamesDestinationCrashlyticsThrowable: $cause", cause)
