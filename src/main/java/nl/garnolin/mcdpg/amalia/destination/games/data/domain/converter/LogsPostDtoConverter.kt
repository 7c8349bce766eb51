package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.LogsPostDto

internal class LogsPostDtoConverter {

    /**
     * Wraps the list as given, so nulls and empty lists pass through.
     */
    fun from(logs: List<Any?>): LogsPostDto = LogsPostDto(logs)
}
