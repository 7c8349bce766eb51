/*
 * Hands every ad type entry, with Unknown as the default value, to UnknownEnumSerializer for the
 * advertising block of a game publication.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.deserializer

import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationDto
import nl.garnolin.mcdpg.amalia.util.kotlin.serialization.UnknownEnumSerializer

internal object AdTypeSerializer :
    UnknownEnumSerializer<GamePublicationDto.Advertising.AdType>(
        values = GamePublicationDto.Advertising.AdType.entries.toTypedArray(),
        defaultValue = GamePublicationDto.Advertising.AdType.Unknown
    )
