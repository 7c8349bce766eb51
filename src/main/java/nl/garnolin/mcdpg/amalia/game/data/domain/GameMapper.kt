package nl.garnolin.mcdpg.amalia.game.data.domain

import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameDto
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

internal class GameMapper {

    fun mapToDomain(dto: GameDto): AmaliaGame {
        // Both source and socialData are read from dto.socialData, and slug comes from the genre.
        // completedSuccess is null when the DTO has no end screen.
        return AmaliaGame(
            id = dto.id,
            title = dto.title,
            slug = dto.genre.slug,
            source = dto.socialData.url,
            origin = dto.origin,
            startParams = dto.startParams,
            domain = dto.url,
            displayAd = dto.displayAd,
            socialData = toDomain(dto.socialData),
            type = toDomain(dto.type),
            status = toDomain(dto.status),
            image = dto.thumbnailImage.baseUrl,
            isLandscape = dto.isLandscape,
            completedSuccess = dto.endScreen?.toDomain()
        )
    }

    /**
     * The error is replaced only when it is an HttpError with code 404. A 500 HttpError or any
     * other exception is returned unchanged.
     */
    fun mapToNotFoundException(e: Throwable, notFoundException: Throwable): Throwable {

        return when (e) {
            is AmaliaNetworkException.HttpError -> {
                if (e.errorCode == 404) {
                    notFoundException
                } else {
                    e
                }
            }

            else -> e
        }
    }

    fun mapToGameException(gameId: String, e: Throwable): Throwable {
        return mapToNotFoundException(e, AmaliaGameNotFoundException(gameId))
    }

    fun mapToGenreException(genreId: String, e: Throwable): Throwable {
        return mapToNotFoundException(e, AmaliaGenreNotFoundException(genreId))
    }

    fun toDomain(data: GameDto.SocialData): AmaliaGame.SocialData {
        return AmaliaGame.SocialData(data.title, data.url)
    }

    fun toDomain(type: GameDto.Type): AmaliaGame.Type {
        return when (type) {
            GameDto.Type.Game -> AmaliaGame.Type.Game
            GameDto.Type.Quiz -> AmaliaGame.Type.Quiz
            GameDto.Type.Puzzle -> AmaliaGame.Type.Puzzle
            GameDto.Type.App -> AmaliaGame.Type.App
            GameDto.Type.Unknown -> throw AmaliaIllegalStateException("Game type unknown.")
        }
    }

    fun toDomain(status: GameDto.Status): AmaliaGame.Status {
        return when (status) {
            GameDto.Status.Expired -> AmaliaGame.Status.Expired
            GameDto.Status.Published -> AmaliaGame.Status.Published
            GameDto.Status.Unpublished -> AmaliaGame.Status.Unpublished
            GameDto.Status.Unknown -> throw AmaliaIllegalStateException("Game status unknown.")
        }
    }

    /**
     * The Congratulations end screen keeps its title and message, and its image's src becomes the
     * image field.
     */
    fun GameDto.EndScreen.toDomain(): AmaliaGame.CompletedSuccess {
        return when (this) {
            is GameDto.EndScreen.Congratulations -> AmaliaGame.CompletedSuccess(
                title = this.title,
                message = this.message,
                image = this.image.src
            )
        }
    }
}
