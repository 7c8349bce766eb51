package nl.garnolin.mcdpg.amalia.analytics.destination.games

/**
 * Gives the properties every games destination analytics event carries.
 */
public interface GamesDestinationDefaultPropertiesProvider {
    public fun provide(): GamesDestinationDefaultProperties
}
