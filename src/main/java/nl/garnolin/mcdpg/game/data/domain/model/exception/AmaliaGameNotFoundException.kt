/*
 * Exception whose message quotes the game id that was not found.
 */
package nl.garnolin.mcdpg.game.data.domain.model.exception

class AmaliaGameNotFoundException(id: String) : Exception("Game '$id' not found")
