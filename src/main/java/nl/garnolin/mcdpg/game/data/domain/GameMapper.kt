/*
 * Converts between the network DTOs and the domain game model, and turns network errors into
 * domain not-found exceptions. The repository calls mapToDomain on each fetched game, mapToDto
 * when posting an in-game event, and the exception mappers when a request fails. An unknown type
 * or status makes mapping throw, and the repository turns that into a failed result.
 */
package nl.garnolin.mcdpg.game.data.domain

import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.game.data.domain.model.AmaliaInGameStatus
import nl.garnolin.mcdpg.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.game.data.network.dto.GameDto
import nl.garnolin.mcdpg.game.data.network.dto.GameEventDto

class GameMapper {

    /**
     * A missing endScreen gives a null completedSuccess, and the social data, type and status go
     * through the private extensions below.
     */
    fun mapToDomain(dto: GameDto) = AmaliaGame(
        id = dto.id,
        startParams = dto.startParams,
        url = dto.url,
        socialData = dto.socialData.toDomain(),
        type = dto.type.toDomain(),
        status = dto.status.toDomain(),
        completedSuccess = dto.endScreen?.toDomain()
    )

    internal fun mapToDto(gameId: String, status: AmaliaInGameStatus) =
        GameEventDto(GameEventDto.GameEvent(gameId, status.toDto()))

    fun mapToGameException(gameId: String, e: Throwable) =
        e.mapToNotFoundException(AmaliaGameNotFoundException(gameId))

    fun mapToGenreException(genreId: String, e: Throwable) =
        e.mapToNotFoundException(AmaliaGenreNotFoundException(genreId))

    /**
     * Only an HTTP error with code 404 is replaced: for example, a 404 for game id x becomes
     * AmaliaGameNotFoundException(x). Any other error is returned unchanged.
     */
    private fun Throwable.mapToNotFoundException(notFoundException: Throwable): Throwable = when {
        this is AmaliaNetworkException.HttpError && errorCode == 404 -> notFoundException
        else -> this
    }

    /**
     * These strings are the status values sent in the posted game event.
     */
    private fun AmaliaInGameStatus.toDto() = when (this) {
        AmaliaInGameStatus.Started -> "started"
        AmaliaInGameStatus.Completed -> "completed"
    }

    private fun GameDto.SocialData.toDomain() = AmaliaGame.SocialData(title, url)

    /**
     * Throws on Unknown instead of mapping it, so a game of unrecognised type never reaches the
     * domain model; status mapping below does the same.
     */
    private fun GameDto.Type.toDomain() = when (this) {
        GameDto.Type.Quiz -> AmaliaGame.Type.Quiz
        GameDto.Type.Puzzle -> AmaliaGame.Type.Puzzle
        GameDto.Type.Game -> AmaliaGame.Type.Game
        GameDto.Type.App -> AmaliaGame.Type.App
        GameDto.Type.Unknown -> throw AmaliaIllegalStateException("Game type unknown.")
    }

    private fun GameDto.Status.toDomain() = when (this) {
        GameDto.Status.Published -> AmaliaGame.Status.Published
        GameDto.Status.Unpublished -> AmaliaGame.Status.Unpublished
        GameDto.Status.Expired -> AmaliaGame.Status.Expired
        GameDto.Status.Unknown -> throw AmaliaIllegalStateException("Game status unknown.")
    }

    private fun GameDto.EndScreen.toDomain() = when (this) {
        is GameDto.EndScreen.Congratulations -> AmaliaGame.CompletedSuccess(
            title = title,
            subtitle = message,
            iconImageUrl = image.src
        )
    }

    companion object
}
