/*
 * Exception whose message quotes the genre id that was not found.
 */
package nl.garnolin.mcdpg.game.data.domain.model.exception

class AmaliaGenreNotFoundException(id: String) : Exception("Game genre '$id' not found")
