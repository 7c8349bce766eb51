/*
 * Builds play-event entities, defaulting the day id to the provider's today value and createdAt to
 * the current wall-clock time in milliseconds.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider

class GamePublicationRecentlyPlayedEntityFactory(
    private val dayIdProvider: DayIdProvider,
) {
    /**
     * This is read again on each access, so every create call that omits createdAt gets its own
     * time.
     */
    private val currentTimestamp: Long
        get() = System.currentTimeMillis()

    fun create(
        gameId: String,
        gameVariantId: String,
        gamePublicationId: String,
        dayId: String = dayIdProvider.getToday(),
        createdAt: Long = currentTimestamp,
    ) = GamePublicationRecentlyPlayedEntity(
        gamePublicationId,
        gameId,
        gameVariantId,
        dayId,
        createdAt,
    )
}
