/*
 * Holds the SQL that creates the progress table at schema version 2. Its composite key lets one
 * publication keep one row per createdAt value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress

internal object GamePublicationProgressMigrationQuery {

    val createTableQueryV2: String =
        """CREATE TABLE IF NOT EXISTS `GamePublicationProgress` (
    `gamePublicationId` TEXT NOT NULL,
    `gameId` TEXT NOT NULL,
    `gameVariantId` TEXT NOT NULL,
    `createdAt` INTEGER NOT NULL,
    `unit` TEXT NOT NULL,
    `rank` TEXT,
    `value` TEXT NOT NULL,
    PRIMARY KEY(`gamePublicationId`, `createdAt`)
)"""
}
