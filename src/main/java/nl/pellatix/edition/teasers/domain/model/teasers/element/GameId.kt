/*
 * Two forms of game id: Default requires gameId, while Legacy allows every field to be null.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.element

sealed class GameId {
    data class Default(val gameId: String, val publicationId: String?) : GameId()
    data class Legacy(val gameId: String?, val genreId: String?) : GameId()
}
