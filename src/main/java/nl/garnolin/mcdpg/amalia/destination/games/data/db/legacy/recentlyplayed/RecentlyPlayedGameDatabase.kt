package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Database used for recently played game configuration.
 * This table was changed to an event based table to track how many times a game is loaded.
 */
@Suppress("DefaultLocale")
@Database(
    entities = [
        RecentlyPlayedGameEntity::class,
    ],
    version = 4,
)
@Deprecated("Replaced by GamePublicationRecentlyPlayedEntity to track how many times a game is loaded")
internal abstract class RecentlyPlayedGameDatabase : RoomDatabase() {
    abstract fun recentlyPlayedGameDao(): RecentlyPlayedGameDao

    companion object {
        /**
         * Keep this name unchanged; it selects the existing file on disk, which is separate from
         * the player state database.
         */
        private const val RECENTLY_PLAYED_GAME_DATABASE_NAME = "AmaliaRecentlyPlayedGameDatabase"

        /**
         * Built with no migrations or destructive fallback. A file at another schema version than
         * 4 makes Room throw on open.
         */
        fun create(context: Context): RecentlyPlayedGameDatabase =
            Room
                .databaseBuilder(
                    context,
                    RecentlyPlayedGameDatabase::class.java,
                    name = RECENTLY_PLAYED_GAME_DATABASE_NAME,
                ).build()
    }
}
