/*
 * Derives read-history keys from game ids and picks which key a teaser records.
 */
package nl.pellatix.edition.teasers.domain.model

import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryType
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId

fun GameId?.toReadHistoryIdAndType(): Pair<String, ReadHistoryType>? {
    // Default joins gameId and publicationId ("g" and "p" give "g-p") or uses gameId alone; Legacy
    // tries gameId, then genreId, else null.
    return when (this) {
        is GameId.Default -> publicationId?.let { gameId + "-" + it to ReadHistoryType.GAME_V2_PUBLICATION } ?: (gameId to ReadHistoryType.GAME_V2_DETAILS)
        is GameId.Legacy -> gameId?.let { it to ReadHistoryType.GAME } ?: genreId?.let { it to ReadHistoryType.GAME_GENRE }
        null -> null
    }
}

/**
 * The game key takes precedence, then readHistoryId, then fallbackId.
 */
fun generateReadHistoryIdentifier(
    readHistoryId: String?,
    fallbackId: String? = null,
    gameId: Pair<String, ReadHistoryType>? = null
): String? = gameId?.first ?: readHistoryId ?: fallbackId
