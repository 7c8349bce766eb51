package nl.garnolin.mcdpg.amalia.game.data.domain.model.exception

/**
 * Exception for when a game with the provided id cannot be found.
 *
 * @param id is the identifier for the game that was not found
 */
public class AmaliaGameNotFoundException internal constructor(id: String) :
    Exception("Game '$id' not found")
