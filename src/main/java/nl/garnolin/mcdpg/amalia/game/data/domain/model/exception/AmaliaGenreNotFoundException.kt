package nl.garnolin.mcdpg.amalia.game.data.domain.model.exception

/**
 * Exception for when a game genre with the provided id cannot be found.
 *
 * @param id is the identifier for the genre that was not found
 */
public class AmaliaGenreNotFoundException internal constructor(id: String) :
    Exception("Game genre '$id' not found")
