/*
 * Holds the SQL that creates the play-event table; its columns and composite key match the entity,
 * and IF NOT EXISTS lets it run harmlessly when the table exists.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

internal object GamePublicationRecentlyPlayedMigrationQuery {
    val createTableQueryV3 =
        """
CREATE TABLE IF NOT EXISTS `GamePublicationRecentlyPlayed` (
    `gamePublicationId` TEXT NOT NULL,
    `gameId` TEXT NOT NULL,
    `gameVariantId` TEXT NOT NULL,
    `dayId` TEXT NOT NULL,
    `createdAt` INTEGER NOT NULL,
    PRIMARY KEY(`gamePublicationId`, `createdAt`)
)
        """.trimIndent()
}
