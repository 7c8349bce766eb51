/*
 * Turns log entries and image logs into request DTOs through their converters and sends each with
 * the logs API, returning the API result unchanged. The two methods share no state, can be called
 * in any order, and cache nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import android.graphics.Bitmap

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.LogsPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class GamesLogsRepository(
    private val api: GamesDestinationBffApi.Logs,
    private val logsPostDtoConverter: LogsPostDtoConverter,
    private val imageLogPostDtoConverter: ImageLogPostDtoConverter
) {
    suspend fun postLogs(logs: List<Map<String, Any>>): AmaliaResult<Unit> {
        // Each entry map is passed to the converter as is; an empty list is still converted and
        // posted.
        val logsPostDto = logsPostDtoConverter.from(logs)
        return api.postLogs(logsPostDto)
    }

    suspend fun postImage(command: String, imageData: Bitmap, commandArguments: Map<String, Any>): AmaliaResult<Unit> {
        // The command, bitmap and arguments become one DTO, sent as a separate image log call.
        val imageLogPostDto = imageLogPostDtoConverter.from(command, imageData, commandArguments)
        return api.postImageLog(imageLogPostDto)
    }
}
