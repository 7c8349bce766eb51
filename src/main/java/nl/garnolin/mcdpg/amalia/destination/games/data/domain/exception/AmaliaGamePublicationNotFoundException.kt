/*
 * Signals that the game publication with the given id was not found.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception

public class AmaliaGamePublicationNotFoundException(id: String) : IllegalStateException("Game publication '$id' not found")
