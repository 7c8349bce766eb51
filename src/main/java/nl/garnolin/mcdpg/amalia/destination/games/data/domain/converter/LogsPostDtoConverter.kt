package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.LogsPostDto

class LogsPostDtoConverter {

    /**
     * Wraps the list as given, each value as its text, so empty lists pass through.
     */
    fun from(logs: List<Map<String, Any>>): LogsPostDto = LogsPostDto(logs.map { log -> log.mapValues { (_, value) -> value.toString() } })
}
